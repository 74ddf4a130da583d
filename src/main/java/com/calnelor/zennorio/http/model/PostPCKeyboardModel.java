package com.calnelor.zennorio.http.model;

import java.io.Serializable;

/**
 * Request body for a keyboard layout. It has the same file_id, name and setting fields as the
 * handle form, plus start.
 */
public class PostPCKeyboardModel implements Serializable {

    /**
     * Value 1 for the start field. No other named values for start are defined here.
     */
    public static final int TYPE_DEFAULT_START = 1;

    @e.e.b.y.b_2("file_id")
    public int keyBoardID;
    @e.e.b.y.b_2("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;
    @e.e.b.y.b_2("name")
    public String name;
    @e.e.b.y.b_2("start")
    public int start;

}
