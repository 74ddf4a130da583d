/*
 * Holds the video bitrate the player reports.
 */
package com.calnelor.yokaplayer.video;

/**
 * Video statistics the native player reports while stats are enabled.
 */
public class VideoStats {
    public float videoBitrate;
}
