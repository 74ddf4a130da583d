package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Game duration and stop reason; the constants below are the values expected in StopReason.
 */
public class SocketGameDurationModel extends BaseModel {
    /**
     * Stop reasons run from 0 to 4; an unknown value matches none of these constants.
     */
    public static final int USER_STOP = 0;
    public static final int SERVER_ERR_STOP = 1;
    public static final int NO_TIME_STOP = 2;
    public static final int USER_BANNED_STOP = 3;
    public static final int KID_GUARD_STOP = 4;
    @b_2("data")
    public SocketGameDurationBean data;

    /**
     * An int for duration means a missing "GameDuration" key reads as 0.
     */
    public static class SocketGameDurationBean extends BaseBean {
        //游戏时长
        @b_2("GameDuration")
        public int gameDuration;
        /**
         * Compare against the USER_STOP to KID_GUARD_STOP constants of the enclosing class.
         */
        @b_2("StopReason")
        public int stopReason;
    }
}
