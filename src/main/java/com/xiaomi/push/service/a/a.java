package com.xiaomi.push.service.a;

/**
 * 手机推送地区
 */

public enum a {

    /**
     * 中国地区
     */
    China,
    /**
     * 国际地区
     */
    Global,
    /**
     * 欧洲地区
     */
    Europe,
    /**
     * 俄罗斯地区
     */
    Russia,
    /**
     * 印度地区
     */
    India
}
