/*
 * Gson model for mini-game ads: data holds a map under adv from string keys to game entries. Each
 * entry has two ids, from id and game_id, a name, type, status flag, icon, url, ad image and
 * weight.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MiniGameModel extends BaseModel {

    @SerializedName("data")
    public MiniGameMapBean mData;

    public static class MiniGameMapBean extends BaseBean {
        /**
         * HashMap keeps no order, so any ordering by weight must be done by the caller.
         */
        @SerializedName("adv")
        public HashMap<String, MiniGameBean> miniGameMap; // 广告

    }

    public static class MiniGameBean extends BaseBean {
        @SerializedName("id")
        public int gameId; // 游戏id

        @SerializedName("name")
        public String gameName; // 游戏名称

        @SerializedName("game_id")
        public int miniGameId; // 小游戏id

        @SerializedName("type")
        public int gameType; // 游戏类型

        /**
         * A missing status parses as 0, the closed value noted here.
         */
        @SerializedName("status")
        public int status; // 状态 1开启 0关闭

        @SerializedName("icon")
        public String gameIcon; //游戏icon

        @SerializedName("url")
        public String miniGameUrl; // 游戏跳转url

        @SerializedName("adv_img")
        public String advImage; // 广告图

        @SerializedName("weight")
        public int weight; // 权重

    }

}
