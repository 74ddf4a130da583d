/*
 * Data payload of a queue reply: a game id and a queue number, both ints that default to 0 when
 * absent.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class SocketQueueResponse extends BaseBean {

    @SerializedName("GameID")
    public int gameID;
    @SerializedName("QueueNumber")
    public int queueNumber;
}
