/*
 * Gson target for the combined user payload. Each annotated field maps one JSON key to a nested
 * bean for profile, bindings, coins, tasks, duration, membership, speed or charge data, plus two
 * plain numbers. Absent keys leave object fields null and numeric fields zero.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserAllBean extends BaseBean {

    @SerializedName("info")
    public UserInfoBean userInfoBean;

    @SerializedName("bind")
    public UserBindBean userBindBean;

    @SerializedName("coin")
    public UserCoinBean userCoinBean;

    @SerializedName("task_info")
    public UserTaskBean userTaskBean;

    @SerializedName("pack_count")
    public int packCount;

    @SerializedName("duration")
    public UserDurationBean userDurationBean;

    @SerializedName("vip_info")
    public UserVipBean userVipBean;

    @SerializedName("speed")
    public UserSpeedBean userSpeedBean;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("charge")
    public UserChargeBean userChargeBean;
}
