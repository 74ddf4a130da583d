package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 圈子列表Bean
 */
public class CircleListBean extends BaseBean {
    /**
     * 圈子列表
     */
    @SerializedName("list")
    public List<CircleBean> circleList;
    /**
     * 页数
     */
    @SerializedName("page")
    public int page;
    /**
     * 每页数量
     */
    @SerializedName("per_page")
    public int perPage;
    /**
     * 总共的数量
     */
    @SerializedName("total")
    public int total;
}
