package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 内容服务列表数据
 */
public class ContentServiceListBean extends BaseBean {
    /**
     * 轮播图数据
     */
    @SerializedName("rotate_pic")
    public LoopImageBeans loopImages = new LoopImageBeans();
}
