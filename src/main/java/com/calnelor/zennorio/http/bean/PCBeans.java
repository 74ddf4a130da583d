package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器列表请求
 */
public class PCBeans extends BaseBean {
    /**
     * 服务器数据
     */
    @SerializedName("items")
    public List<PCBean> cloudPCBeanList = new ArrayList<>();
}
