/*
 * Parses a user state reply carrying the user's queue or launch state, speed state, run type, game
 * id and pool id.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketUserStateModel extends BaseModel {
    @SerializedName("data")
    public SocketUserStateBean data;

    /**
     * Missing int keys leave 0, which for UserState matches none of the listed states and for
     * RunType reads as in use.
     */
    public static class SocketUserStateBean extends BaseBean {
        // -1-游戏启动失败 1-排队..., 2-排队完成, 3-启动游戏..., 4-游戏启动完成 9-游戏已退出
        @SerializedName("UserState")
        public int userState;
        // 加速011111和破解0100状态  0-失效 1-有效
        @SerializedName("SpeedState")
        public int speedState;
        //0表示有用户在使用游戏 1表示无人使用游戏但未退出游戏 2表示游戏已经退出
        @SerializedName("RunType")
        public int runType;
        //service gameid
        @SerializedName("GameID")
        public int gameID;
        //poolID
        @SerializedName("PoolID")
        public String poolId;
    }
}
