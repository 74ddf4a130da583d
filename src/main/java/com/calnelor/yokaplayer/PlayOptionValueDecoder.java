/*
 * Decoder choices, each carrying an integer code from 0 to 2.
 */
package com.calnelor.yokaplayer;

/**
 * 解码器
 */
public enum PlayOptionValueDecoder {
    DEFAULT(0),   //自动选择
    SOFT(1),      //软解
    MEDIA_CODEC(2),//硬解
    ;

    public int value;
    PlayOptionValueDecoder(int value){
        this.value = value;
    }
}
