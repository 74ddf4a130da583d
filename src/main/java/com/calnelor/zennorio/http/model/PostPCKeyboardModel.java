/*
 * Serializable payload that holds a keyboard layout along with its file id, name and start value.
 */
package com.calnelor.zennorio.http.model;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PostPCKeyboardModel implements Serializable {

    /**
     * Holds 1; nothing in this class assigns it, so start stays 0 until a caller sets it.
     */
    public static final int TYPE_DEFAULT_START = 1;

    @SerializedName("file_id")
    public int keyBoardID;
    @SerializedName("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;
    @SerializedName("name")
    public String name;
    @SerializedName("start")
    public int start;

}
