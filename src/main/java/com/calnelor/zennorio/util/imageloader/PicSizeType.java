/*
 * Lists four image size variants, and each carries a lowercase string value that value() returns.
 */
package com.calnelor.zennorio.util.imageloader;

public enum PicSizeType {
    ORIGINAL("original"),
    MIDDLE("middle"),
    SMALL("small"),
    MINI("mini"),
    ;
    public String value="";
    private PicSizeType(String value){
        this.value=value;
    }

    public String value(){
        return value;
    }
}
