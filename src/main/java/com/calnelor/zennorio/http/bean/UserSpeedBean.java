/*
 * Speed block from Gson: an int type plus two long times read from "expire_at" and "timestamp",
 * with no conversion applied to either time.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserSpeedBean extends BaseBean {
    @SerializedName("expire_at")
    public long overdueTime;
    @SerializedName("type")
    public int speedType;
    @SerializedName("timestamp")
    public long currentTime;
}
