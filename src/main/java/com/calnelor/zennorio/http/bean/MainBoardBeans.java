/*
 * Wraps the list of board messages that the JSON holds under its "arrays" key.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/***************************
 * 首页应用的数据
 ********************************/
public class MainBoardBeans extends BaseBean {

    /**
     * Starts with an empty list, so a bean built through this constructor holds no null list if
     * "arrays" is absent.
     */
    public MainBoardBeans() {
        boardBeanList = new ArrayList<>();
    }

    @SerializedName("arrays")
    public List<MainBoardBean> boardBeanList;
}
