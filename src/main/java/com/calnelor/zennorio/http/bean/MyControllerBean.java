package com.calnelor.zennorio.http.bean;

import c.f.b.b0.b_2;

import com.zennorio.core.bean.BaseBean;

public class MyControllerBean extends BaseBean {

    /**
     * 控制器名称
     */
    @b_2("name")
    public String controllerName;

    /**
     * 控制文件类型 0：键盘 1：手柄
     */
    @b_2("file_type")
    public int controllerType;

    /**
     * 控制器ID
     */
    @b_2("file_id")
    public int controllerID;

    /**
     * The allowed controllerType values: 0 for keyboard, 1 for gamepad.
     */
    public static final int CONTROLLER_KEYBOARD = 0;
    public static final int CONTROLLER_HANDLE = 1;
}
