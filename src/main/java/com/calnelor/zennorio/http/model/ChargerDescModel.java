/*
 * Response wrapper for the charge agreement text: Gson puts the "description" string into
 * chargerDesc and leaves it null if the key is absent.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 充值协议说明
 */
public class ChargerDescModel extends BaseModel {
    @SerializedName("data")
    public ChargerDescBean mData;

    public static class ChargerDescBean extends BaseBean {
        @SerializedName("description")
        public String chargerDesc;
    }


}
