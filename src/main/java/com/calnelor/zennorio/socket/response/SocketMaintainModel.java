/*
 * Parses a maintenance reply whose data object holds one status code; a missing Status key leaves
 * it at 0.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketMaintainModel extends BaseModel {

    @SerializedName("data")
    public SocketMaintainBean data;

    public static class SocketMaintainBean extends BaseBean {
        @SerializedName("Status")
        public int status;//1系统已维护
    }
}
