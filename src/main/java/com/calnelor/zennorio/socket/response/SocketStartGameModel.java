/*
 * Wraps a start game reply whose data is a separate response type with the connection details.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketStartGameModel extends BaseModel {
    @SerializedName("data")
    public SocketStartGameResponse mData;
}
