package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值开关Bean
 */
public class ChargeBean extends BaseBean {
    /**
     * 微信充值开关
     */
    @SerializedName("wx_enable")
    public int weChatChargerEnable;
    /**
     * 支付宝充值开关
     */
    @SerializedName("zfb_enable")
    public int aliChargerEnable;
    /**
     * 总体充值开关
     */
    @SerializedName("enable")
    public int allChargerEnable;

}
