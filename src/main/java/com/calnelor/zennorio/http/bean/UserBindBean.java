/*
 * Gson target for the "bind" block; it holds only the list parsed from the "items" array, which
 * stays null when that key is absent.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBindBean extends BaseBean {

    @SerializedName("items")
    public List<UserBindDetailBean> bindDetailBeanList;

}
