/*
 * Wraps an order-status reply: Gson puts the "data" object into data, and its single int status
 * stays 0 when the key is absent.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class OrderStatusModel extends BaseModel {

    public static class OrderStatusBean extends BaseBean {
        @SerializedName("status")
        public int status;
    }

    @SerializedName("data")
    public OrderStatusBean data;

}
