/*
 * Serializable payload pairing a game id with a keyboard layout, written by Gson under "gameid"
 * and "app_key_setting_info".
 */
package com.calnelor.zennorio.http.model;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PostKeyboardModel implements Serializable {

    @SerializedName("gameid")
    public int gameId;

    @SerializedName("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;

}
