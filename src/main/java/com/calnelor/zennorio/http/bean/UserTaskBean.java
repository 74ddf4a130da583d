/*
 * Task summary filled by Gson; it carries only the count from "incomplete_cnt", which is zero when
 * the key is absent.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserTaskBean extends BaseBean {

    @SerializedName("incomplete_cnt")
    public int incompleteCnt;

}
