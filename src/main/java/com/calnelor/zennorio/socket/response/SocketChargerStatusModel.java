/*
 * Gson fills this model from a charger status reply, whose data object holds one int flag read
 * from the Enable key.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketChargerStatusModel extends BaseModel {
    @SerializedName("data")
    public SocketChargerStatus mData;

    public static class SocketChargerStatus extends BaseBean {
        @SerializedName("Enable")
        public int enable;
    }
}
