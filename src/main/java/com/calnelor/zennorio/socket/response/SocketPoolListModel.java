/*
 * Parses a pool list reply: data wraps a list of pools, each with its usage, capacity, state,
 * config, name, id, location, type and a list of node addresses.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketPoolListModel extends BaseModel {
    @SerializedName("data")
    public SocketPoolListBean mData;

    public static class SocketPoolListBean extends BaseBean {
        /**
         * The JSON keys here are lower-case, unlike the capitalised keys in the other replies; the
         * list stays null when the key is absent.
         */
        @SerializedName("poollist")
        public List<SocketPoolBean> mPoolList;
    }

    public static class SocketPoolBean extends BaseBean {
        @SerializedName("inuse")
        public int inuse;//池子正在使用数量
        @SerializedName("state")
        public String state;//运行状态
        @SerializedName("config")
        public String config;//池子配置
        @SerializedName("iplist")
        public List<SocketPoolIpBean> ipList;// 节点ip
        @SerializedName("name")
        public String name;//池子名称
        @SerializedName("poolid")
        public String poolId;
        @SerializedName("live")
        public int live;// 容灾
        @SerializedName("location")
        public String location;//运营商
        @SerializedName("type")
        public int type;//类型 1为3g
        @SerializedName("num")
        public int num;//池子容量
    }

    /**
     * The ip is a boxed Long, so it is null when the key is missing rather than 0.
     */
    public static class SocketPoolIpBean extends BaseBean {
        // 节点ip，整数形式
        @SerializedName("ip")
        public Long ip;
    }

}
