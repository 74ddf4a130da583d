/*
 * Maps a pulse reply whose "data" carries two ints; the keys "Time" and "PoolVersion" are
 * capitalized, and Gson matches names case-sensitively.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class SocketPulseModel extends BaseModel {

    public static class SocketPulseBean extends BaseBean {
        @SerializedName("Time")
        public int timeStamp;

        @SerializedName("PoolVersion")
        public int poolVersion;
    }

    @SerializedName("data")
    public SocketPulseBean mData;
}
