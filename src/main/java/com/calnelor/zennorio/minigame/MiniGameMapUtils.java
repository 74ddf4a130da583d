/*
 * Enum singleton holding a lazily created map of mini-game beans keyed by string, plus the ad-type
 * codes for each page ("1", "2", "4", "8", "16"). CURRENT_ADV_TYPE starts as HOME_PAGE and is a
 * mutable static that any caller may change.
 */
package com.calnelor.zennorio.minigame;

import com.calnelor.zennorio.http.model.MiniGameModel;

import app.activity.GlobalConfig;

import java.util.HashMap;

public enum  MiniGameMapUtils {

    INSTANCE;
    public HashMap<String, MiniGameModel.MiniGameBean> miniGameMap;

    public static final String CIRCLE = "2";
    public static final String QUEUE = "16";
    public static final String HOME_PAGE = "1";
    public static final String TASK = "8";
    public static final String MY_PAGE = "4";

    public static String CURRENT_ADV_TYPE = HOME_PAGE;

    public HashMap<String, MiniGameModel.MiniGameBean> getMiniGameMap() {
        // When touchEnabled is 1, a new empty map is returned on each call, so entries put into it
        // are lost and the stored map is left alone.
        if (GlobalConfig.getInstance().touchEnabled == 1) {
            return new HashMap<>();
        }
        if (miniGameMap == null) {
            miniGameMap = new HashMap<>();
        }
        return miniGameMap;
    }

    public void setMiniGameMap(HashMap<String, MiniGameModel.MiniGameBean> miniGameMap) {
        this.miniGameMap = miniGameMap;
    }


}
