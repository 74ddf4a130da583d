/*
 * Event object that carries a red dot location and whether the dot should be shown or cleared
 * there.
 */
package com.calnelor.zennorio.event;

/**
 * 红点提醒事件：在某个位置显示或清除红点。
 */
public class RedRemindEvent {

    /**
     * 红点所在的位置
     */
    public enum RedLocationType {
        TAB, TASK, BAG
    }

    public RedLocationType location;
    public boolean visible;

    public RedRemindEvent(RedLocationType location, boolean visible) {
        this.location = location;
        this.visible = visible;
    }
}
