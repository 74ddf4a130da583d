/*
 * Maps the real-name certification reply: "data" becomes a RealCertBean holding three int codes,
 * each 0 when its key is absent, and 0 is the unverified state in every one of the three scales.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class RealCertModel extends BaseModel {
    @SerializedName("data")
    public RealCertBean mData;

    public static class RealCertBean extends BaseBean {
        //实名认证状态：0未认证，1认证中，2认证成功，3认证失败
        @SerializedName("status")
        public int status;
        //成年状态：0未认证，1未成年，2成年
        @SerializedName("is_adult")
        public int isAdult;
        //淘宝接口认证状态：0未认证，1已认证
        @SerializedName("verification")
        public int verification;
    }

}
