/*
 * Wraps a queue reply whose data is a separate response type holding the game id and the queue
 * position.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketQueueModel extends BaseModel {

    @SerializedName("data")
    public SocketQueueResponse mData;
}
