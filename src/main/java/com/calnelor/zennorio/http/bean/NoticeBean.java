package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 公告
 */
public class NoticeBean extends BaseBean {
    /**
     * 公告id
     */
    @SerializedName("id")
    public int noticeId;
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 公告内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 跳转地址
     */
    @SerializedName("url")
    public String url;
}
