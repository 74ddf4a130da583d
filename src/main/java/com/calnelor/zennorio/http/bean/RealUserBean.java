/*
 * Gson model carrying two integer flags from JSON: bms_status into certSwitch and user_status into
 * certUserStatus.
 */
package com.calnelor.zennorio.http.bean;

import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.bean.BaseBean;

public class RealUserBean extends BaseBean {

    /**
     * 用户认证开关
     */
    @SerializedName("bms_status")
    public int certSwitch;

    /**
     * 用户的认证状态
     */
    @SerializedName("user_status")
    public int certUserStatus;
}
