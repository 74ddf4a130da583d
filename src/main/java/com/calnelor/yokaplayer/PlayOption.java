/*
 * Declares the option keys and codec values as string constants. Each PlayOption instance pairs
 * one key with one value.
 */
package com.calnelor.yokaplayer;

/**
 * 视频配置项声明
 */
public class PlayOption {

    /*
     ! 配置内容：分辨率
     ! 配置方式：?s
     */
    public static final  String      KEY_RESOLUTION = "s";


    /*
     ! 配置内容：帧率
     ! 配置方式：?r
     */
    public static final String       KEY_FRAME_RATE = "r";


    /*
    ! 配置内容：画质
    ! 配置方式：?vb
    */
    public static final String       KEY_VIDEO_BITRATE = "vb";


    /*
       ! 配置内容：编码格式
       ! 配置方式：?c
       ! 配置值  ：VALUE_CODEC_*
    */
    public static final String       KEY_CODEC = "c";

    /*
        ! 是否启用Forward Error Correction.
        ! 配置方式：?fec
    */
    public static final String       KEY_FEC = "fec";


    /**
     * These are the values for KEY_CODEC. The H.265 choice is written as the string hevc, not
     * h265.
     */
    public static final String VALUE_CODEC_H264 = "h264";
    public static final String VALUE_CODEC_H265 = "hevc";

    /*
       ! 用于token校验
    */
    public static final String       KEY_TOKEN = "token";

   public static final String       REFRESH_MODULE = "refresh_module";


    ////////////////Cursor display control/////////////////////

    public static final String       KEY_MOUSE_CURSOR = "cursor";


    /**
     * Both fields are public and start as null. Nothing here checks that key is one of the KEY_
     * constants or that value suits it.
     */
    public String key;
    public String value;
}
