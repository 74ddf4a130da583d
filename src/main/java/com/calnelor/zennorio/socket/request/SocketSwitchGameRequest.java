/*
 * Gson maps these fields to UserID, PoolID and GameID; the field poolId is written under the key
 * PoolID.
 */
package com.calnelor.zennorio.socket.request;

import com.google.gson.annotations.SerializedName;
import com.calnelor.zennorio.bean.BaseBean;

public class SocketSwitchGameRequest extends BaseBean {
    @SerializedName("UserID")
    public long userID;
    @SerializedName("PoolID")
    public String poolId;
    @SerializedName("GameID")
    public int gameID;
}
