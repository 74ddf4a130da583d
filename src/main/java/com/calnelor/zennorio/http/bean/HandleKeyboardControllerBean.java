package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 手柄键盘设置数据
 */
public class HandleKeyboardControllerBean extends BaseBean {
    /**
     * 键盘设置
     */
    public static final int CONTROLLER_KEYBOARD = 0;
    /**
     * 手柄设置
     */
    public static final int CONTROLLER_HANDLE = 1;

    /**
     * 配置名字
     */
    @SerializedName("name")
    public String controllerName;
    /**
     * 配置文件id
     */
    @SerializedName("file_id")
    public int controllerID;
    /**
     * 配置类型
     */
    @SerializedName("file_type")
    public int controllerType;
}
