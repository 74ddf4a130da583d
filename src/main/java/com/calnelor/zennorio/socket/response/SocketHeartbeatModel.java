/*
 * Gson maps a heartbeat reply onto this model; its data object carries a single time value held as
 * a long.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketHeartbeatModel extends BaseModel {

    @SerializedName("data")
    public SocketHeartbeatBean mData;

    public static class SocketHeartbeatBean extends BaseBean {
        @SerializedName("Time")
        public long time;
    }
}
