/*
 * Response wrapper for one game. Its getters read the logo, name and id from data and fall back to
 * an empty string or -1 when data is null.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GameBeanModel extends BaseModel {
    @SerializedName("data")
    public com.calnelor.zennorio.http.bean.GameBean data;

    public String getGameLogo() {
        if (data != null) {
            return data.iconUrl;
        }
        return "";
    }

    public String getGameName() {
        if (data != null) {
            return data.gameName;
        }
        return "";
    }

    /**
     * Returns -1 rather than 0 when no data block was parsed.
     */
    public int getGameId() {
        if (data != null) {
            return data.gameID;
        }
        return -1;
    }
}
