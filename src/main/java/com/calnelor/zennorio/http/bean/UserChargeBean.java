/*
 * Gson model holding one integer flag, read from the JSON key charge_enable into chargerEnable.
 */
package com.calnelor.zennorio.http.bean;

import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.bean.BaseBean;

public class UserChargeBean extends BaseBean {
    /**
     * 用户前端计费是否可以
     */
    @SerializedName("charge_enable")
    public int chargerEnable;
}
