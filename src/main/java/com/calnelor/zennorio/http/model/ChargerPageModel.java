/*
 * Response wrapper for the charge page. The data block lists the price tiers plus two int flags,
 * one per payment channel, saying whether that channel is open. Each tier carries a price, a
 * discounted price, an id, a coin count and gift details.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 充值
 */
public class ChargerPageModel extends BaseModel {

    @SerializedName("data")
    public ChargerPageBean data;

    public static class ChargerPageBean extends BaseBean {
        @SerializedName("items")
        public List<ChargerGearBean> mGearList;


        /**
         * The open flags come as ints, not booleans, so callers compare them as numbers.
         */
        @SerializedName("zfb_charge_enable")
        public int aliPayEnable;//支付宝充值是否开放

        @SerializedName("wx_charge_enable")
        public int weixinEnable;//微信充值是否开放
    }

    public static class ChargerGearBean extends BaseBean {
        /**
         * Both prices are plain ints with no unit conversion here; discountMoney is read
         * separately and is not computed from chargerMoney.
         */
        @SerializedName("price")
        public int chargerMoney;

        @SerializedName("charge_id")
        public int chargerID;

        @SerializedName("discount_price")
        public int discountMoney;

        @SerializedName("coins")
        public int coinCount;

        @SerializedName("gift_count")
        public int giftCount;

        @SerializedName("gift_name")
        public String giftName;

    }
}
