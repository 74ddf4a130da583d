package com.calnelor.zennorio.http.model;

import java.io.Serializable;

/**
 * Request body that pairs a game id with a key setting list, sent as app_key_setting_info.
 */
public class PostKeyboardModel implements Serializable {

    @e.e.b.y.b_2("gameid")
    public int gameId;

    @e.e.b.y.b_2("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;

}
