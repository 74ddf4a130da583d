/*
 * Gson fills the order from "data"; every field, timestamp included, is kept as a string.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order made by the server, handed on to the WeChat app.
 */
public class WeiXinPayModel extends BaseModel {

    /**
     * Apart from bill_id, these names match the fields of a WeChat Pay app payment request.
     */
    public static class WeiXinPayBean extends BaseBean {
        @SerializedName("bill_id")
        public String billId;

        @SerializedName("partnerid")
        public String partnerId;

        @SerializedName("prepayid")
        public String prepayId;

        /**
         * package is a Java keyword, so the JSON name is mapped onto packageValue.
         */
        @SerializedName("package")
        public String packageValue;

        @SerializedName("noncestr")
        public String nonceStr;

        @SerializedName("timestamp")
        public String timeStamp;

        @SerializedName("sign")
        public String sign;
    }

    @SerializedName("data")
    public WeiXinPayBean data;
}
