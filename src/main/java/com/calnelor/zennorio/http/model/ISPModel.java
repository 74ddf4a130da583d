package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Response with the caller's IP and its network provider details.
 */
public class ISPModel extends BaseModel {

    @b_2("data")
    public ISPBean mData;

    public static class ISPBean extends BaseBean {

        @b_2("ip")
        public String ip;

        @b_2("ispCode")
        public int ispCode;

        @b_2("isp")
        public String ispName;

        @b_2("area")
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
