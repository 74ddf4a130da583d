package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

/**
 * 充值
 */
public class ChargerPageModel extends BaseModel {

    @b_2("data")
    public ChargerPageBean data;

    /**
     * Charge options and per-channel switches; the enable flags are ints, not booleans.
     */
    public static class ChargerPageBean extends BaseBean {
        @b_2("items")
        public List<ChargerGearBean> mGearList;


        @b_2("zfb_charge_enable")
        public int aliPayEnable;//支付宝充值是否开放

        @b_2("wx_charge_enable")
        public int weixinEnable;//微信充值是否开放
    }

    /**
     * One charge option; price, discount price and coins are separate ints with no relation
     * enforced here.
     */
    public static class ChargerGearBean extends BaseBean {
        @b_2("price")
        public int chargerMoney;

        @b_2("charge_id")
        public int chargerID;

        @b_2("discount_price")
        public int discountMoney;

        @b_2("coins")
        public int coinCount;

        @b_2("gift_count")
        public int giftCount;

        @b_2("gift_name")
        public String giftName;

    }
}
