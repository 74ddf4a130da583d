/*
 * Parses a game duration reply: the play time plus a stop reason code that callers compare against
 * the constants declared here.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketGameDurationModel extends BaseModel {
    public static final int USER_STOP = 0;
    public static final int SERVER_ERR_STOP = 1;
    public static final int NO_TIME_STOP = 2;
    public static final int USER_BANNED_STOP = 3;
    public static final int KID_GUARD_STOP = 4;
    @SerializedName("data")
    public SocketGameDurationBean data;

    public static class SocketGameDurationBean extends BaseBean {
        //游戏时长
        @SerializedName("GameDuration")
        public int gameDuration;
        /**
         * Gson leaves this at 0 when the key is absent, which then reads as USER_STOP.
         */
        @SerializedName("StopReason")
        public int stopReason;
    }
}
