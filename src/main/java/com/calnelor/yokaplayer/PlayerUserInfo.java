/*
 * Plain holder for details the player sends with a status change: an error code and text, and a
 * start time and duration.
 */
package com.calnelor.yokaplayer;

/**
 * Details the native player sends with a status change: the error code and text, and for the
 * stall and first-frame events the time they started and how long they took.
 */
public class PlayerUserInfo {
    public int code;
    public String desc;
    public long timestamp;
    public long duration;
}
