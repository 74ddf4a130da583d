/*
 * Gson model for the reply to opening VIP with coins: data wraps vip_info, whose expiration value
 * is read into expireTime.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class OpenVipByCoinsModel extends BaseModel {

    @SerializedName("data")
    public OpenVipByCoinsBean data;

    public static class OpenVipByCoinsBean extends BaseBean {

        @SerializedName("vip_info")
        public OpenVipByCoinsInfoBean vipInfo;

    }

    public static class OpenVipByCoinsInfoBean extends BaseBean {

        /**
         * Stored as an int, so the server value must fit in 32 bits; an absent key gives 0.
         */
        @SerializedName("expiration")
        public int expireTime;

    }

}
