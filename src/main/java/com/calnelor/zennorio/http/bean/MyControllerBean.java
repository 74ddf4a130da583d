/*
 * Gson model for one controller entry, mapping the JSON keys name, file_type and file_id onto
 * fields.
 */
package com.calnelor.zennorio.http.bean;

import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.bean.BaseBean;

public class MyControllerBean extends BaseBean {

    /**
     * 控制器名称
     */
    @SerializedName("name")
    public String controllerName;

    /**
     * 控制文件类型 0：键盘 1：手柄
     */
    @SerializedName("file_type")
    public int controllerType;

    /**
     * 控制器ID
     */
    @SerializedName("file_id")
    public int controllerID;

    /**
     * Constants for the two controllerType values: 0 is keyboard, 1 is handle.
     */
    public static final int CONTROLLER_KEYBOARD = 0;
    public static final int CONTROLLER_HANDLE = 1;
}
