/*
 * Gson model of one carousel item: id, type, title, picture path, a target holding either a URL or
 * an id, and a summary.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播数据
 */
public class LoopImageBean extends BaseBean {
    /**
     * Codes compared with the type field.
     */
    public static final int LOOP_TYPE_DETAIL = 1;
    public static final int LOOP_TYPE_GAME = 2;
    public static final int LOOP_TYPE_CIRCLE = 5;
    /**
     * 轮播id
     */
    @SerializedName("id")
    public int loopId;
    /**
     * 轮播类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 轮播图的标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 图片路径
     */
    @SerializedName("pic_path")
    public String picUrl;
    /**
     * 跳转的url或者id
     */
    @SerializedName("url")
    public String jumpUrlOrId;
    /**
     * 摘要
     */
    @SerializedName("summary")
    public String summary;
}
