package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 圈子Bean
 */
public class CircleBean extends BaseBean {
    /**
     * 圈子id
     */
    @SerializedName("id")
    public int circleId;
    /**
     * 圈子名
     */
    @SerializedName("name")
    public String circleName;
    /**
     * 圈子封面路径
     */
    @SerializedName("cover")
    public String coverPath;
    /**
     * 圈子描述
     */
    @SerializedName("summary")
    public String circleDescription;
    /**
     * 关注数
     */
    @SerializedName("follow_cnt")
    public int followCount;
    /**
     * 评论数
     */
    @SerializedName("remark_cnt")
    public int commentCount;

}
