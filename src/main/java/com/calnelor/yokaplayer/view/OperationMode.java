/*
 * Two modes that switch CaptureSurfaceView input between moving the picture and sending mouse
 * events.
 */
package com.calnelor.yokaplayer.view;

public enum OperationMode {
    /**
     * 调整窗口
     */
    ADJUST,
    /**
     * 通常模式、鼠标点击、滑动等
     */
    COMMOMN
}
