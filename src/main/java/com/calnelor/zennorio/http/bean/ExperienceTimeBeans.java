package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 体验时间数据集合
 */
public class ExperienceTimeBeans extends BaseBean {
    /**
     * 时间记录列表
     */
    @SerializedName("items")
    public List<ExperienceTimeBean> experienceTimeList;
}
