/*
 * Parses a switch game reply whose data object carries a game id read from the GameID key and
 * stored as mGameID.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 描    述：切换游戏
 */

public class SocketSwitchGameModel extends BaseModel {
    @SerializedName("data")
    public SocketSwitchGame mData;

    public static class SocketSwitchGame extends BaseBean {
        @SerializedName("GameID")
        public int mGameID;
    }
}
