/*
 * Gson maps a socket auth reply onto this model; its data object carries only the pool version as
 * an int.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketAuthModel extends BaseModel {
    @SerializedName("data")
    public SocketAuthBean mData;

    public static class SocketAuthBean extends BaseBean {
        @SerializedName("PoolVersion")
        public int poolVersion;
    }
}
