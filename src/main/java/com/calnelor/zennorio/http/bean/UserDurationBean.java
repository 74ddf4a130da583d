/*
 * Duration block filled by Gson: the remaining amount comes from "dur_num" and the used amount
 * from "total_used", both plain ints.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserDurationBean extends BaseBean {

    @SerializedName("dur_num")
    public int remainTime;

    @SerializedName("total_used")
    public int hasUsedTime;

}
