package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告请求
 */
public class NoticeBeans extends BaseBean {
    /**
     * 公告数据
     */
    @SerializedName("arrays")
    public List<NoticeBean> noticeBeanList = new ArrayList<>();
}
