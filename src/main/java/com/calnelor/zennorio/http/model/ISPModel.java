/*
 * Gson model for an IP lookup reply: data holds the client IP, a numeric ISP code, the ISP name
 * and the area. The nested bean exposes both public fields and getter/setter pairs over those same
 * fields, so either route reads and writes the same values.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ISPModel extends BaseModel {

    @SerializedName("data")
    public ISPBean mData;

    public static class ISPBean extends BaseBean {

        @SerializedName("ip")
        public String ip;

        /**
         * This JSON key is camel case, unlike the snake-case keys elsewhere, so it must stay
         * exactly as written.
         */
        @SerializedName("ispCode")
        public int ispCode;

        @SerializedName("isp")
        public String ispName;

        @SerializedName("area")
        public String ispArea;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getIspCode() {
            return ispCode;
        }

        public void setIspCode(int ispCode) {
            this.ispCode = ispCode;
        }

        public String getIspName() {
            return ispName;
        }

        public void setIspName(String ispName) {
            this.ispName = ispName;
        }

        public String getIspArea() {
            return ispArea;
        }

        public void setIspArea(String ispArea) {
            this.ispArea = ispArea;
        }
    }
}
