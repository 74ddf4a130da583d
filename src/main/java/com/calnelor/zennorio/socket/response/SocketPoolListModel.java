package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

/**
 * Pool list response; its JSON keys are lowercase, unlike most other messages.
 */
public class SocketPoolListModel extends BaseModel {
    @b_2("data")
    public SocketPoolListBean mData;

    /**
     * The key is "poollist" in lowercase; writing "PoolList" would leave mPoolList null.
     */
    public static class SocketPoolListBean extends BaseBean {
        @b_2("poollist")
        public List<SocketPoolBean> mPoolList;
    }

    /**
     * Keys are lowercase; inuse against num gives current load, for example 3 in use of 10.
     */
    public static class SocketPoolBean extends BaseBean {
        @b_2("inuse")
        public int inuse;//池子正在使用数量
        @b_2("state")
        public String state;//运行状态
        @b_2("config")
        public String config;//池子配置
        /**
         * Node addresses arrive as integers, not as dotted strings.
         */
        @b_2("iplist")
        public List<SocketPoolIpBean> ipList;// 节点ip
        @b_2("name")
        public String name;//池子名称
        @b_2("poolid")
        public String poolId;
        @b_2("live")
        public int live;// 容灾
        @b_2("location")
        public String location;//运营商
        @b_2("type")
        public int type;//类型 1为3g
        @b_2("num")
        public int num;//池子容量
    }

    /**
     * ip is a boxed Long, so it is null when the key is missing.
     */
    public static class SocketPoolIpBean extends BaseBean {
        // 节点ip，整数形式
        @b_2("ip")
        public Long ip;
    }

}
