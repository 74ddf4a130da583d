package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Result of buying VIP with coins, including the new expiration.
 */
public class OpenVipByCoinsModel extends BaseModel {

    @b_2("data")
    public OpenVipByCoinsBean data;

    public static class OpenVipByCoinsBean extends BaseBean {

        @b_2("vip_info")
        public OpenVipByCoinsInfoBean vipInfo;

    }

    public static class OpenVipByCoinsInfoBean extends BaseBean {

        /**
         * Expiration is read as an int.
         */
        @b_2("expiration")
        public int expireTime;

    }

}
