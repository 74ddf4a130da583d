/*
 * Lists which module to refresh: all, network, video or audio.
 */
package com.calnelor.yokaplayer;

/**
 * 刷新模块类型
 */

public enum PlayOptionValueModule {
    ALL,
    NETWORK,
    VIDEO,
    AUDIO,
    ;

}
