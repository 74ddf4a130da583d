package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 体验时间数据
 */
public class ExperienceTimeBean extends BaseBean {
    /**
     * 体验内容
     */
    @SerializedName("title")
    public String experienceText;
    /**
     * 使用开始时间
     */
    @SerializedName("stime")
    public String startTime;
    /**
     * 使用结束时间
     */
    @SerializedName("etime")
    public String endTime;
    /**
     * 使用时长
     */
    @SerializedName("duration")
    public int useTime;
}
