/*
 * Parses a game and archive info reply into the same shape as the launch state bean.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketGameAndArchiveInfoModel extends BaseModel {
    @SerializedName("data")
    public SocketGameLaunchStateModel.GameLaunchStateBean mData;
    /**
     * Returns 0 when data is missing, so an absent payload reads the same as a real state of 0.
     */
    public int getState(){
        return mData == null ? 0 : mData.state;
    }
}
