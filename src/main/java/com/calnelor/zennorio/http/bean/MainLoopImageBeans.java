/*
 * Holds the carousel images from the JSON "arrays" key; the list is null when that key is absent.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainLoopImageBeans extends BaseBean {

    @SerializedName("arrays")
    public List<MainLoopImageBean> topLoopImage;
}
