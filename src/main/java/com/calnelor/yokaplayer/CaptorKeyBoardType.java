package com.calnelor.yokaplayer;

/**
 * 输入法类型
 */
public enum CaptorKeyBoardType {
    COMMON,//普通输入法
    /**
     * Restricts input to digits only.
     */
    NUMBER,//纯数字输入法

}
