package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮播数据请求
 */
public class LoopImageBeans extends BaseBean {
    /**
     * 轮播图数据
     */
    @SerializedName("arrays")
    public List<LoopImageBean> topLoopImage;

}
