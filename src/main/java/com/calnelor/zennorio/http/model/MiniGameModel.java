package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.HashMap;

/**
 * Mini-game entries keyed by string under adv.
 */
public class MiniGameModel extends BaseModel {

    @b_2("data")
    public MiniGameMapBean mData;

    public static class MiniGameMapBean extends BaseBean {
        @b_2("adv")
        public HashMap<String, MiniGameBean> miniGameMap; // 广告

    }

    /**
     * gameId and miniGameId come from the separate keys id and game_id.
     */
    public static class MiniGameBean extends BaseBean {
        @b_2("id")
        public int gameId; // 游戏id

        @b_2("name")
        public String gameName; // 游戏名称

        @b_2("game_id")
        public int miniGameId; // 小游戏id

        @b_2("type")
        public int gameType; // 游戏类型

        @b_2("status")
        public int status; // 状态 1开启 0关闭

        @b_2("icon")
        public String gameIcon; //游戏icon

        @b_2("url")
        public String miniGameUrl; // 游戏跳转url

        @b_2("adv_img")
        public String advImage; // 广告图

        @b_2("weight")
        public int weight; // 权重

    }

}
