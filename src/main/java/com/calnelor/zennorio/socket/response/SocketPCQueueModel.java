/*
 * Parses a queue list reply: data holds a list of per-pool entries, each giving a pool id and its
 * queue length.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketPCQueueModel extends BaseBean {

    @SerializedName("data")
    public SocketPCQueueBeans mData;

    public static class SocketPCQueueBeans extends BaseBean {
        /**
         * Stays null if the QueueList key is absent, so check it before iterating.
         */
        @SerializedName("QueueList")
        public List<SocketPCQueueBean> pcQueues;
    }

    public static class SocketPCQueueBean extends BaseBean {
        @SerializedName("PoolID")
        public String poolID; //池子id
        @SerializedName("QueueLen")
        public int queueLen;    //排队长度
    }
}
