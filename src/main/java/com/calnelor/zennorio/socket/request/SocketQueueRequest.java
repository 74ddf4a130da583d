/*
 * Request body serialized by Gson; each field goes out under its capitalised @SerializedName key,
 * such as GameID, PoolID, Timeout and Mode.
 */
package com.calnelor.zennorio.socket.request;

import com.google.gson.annotations.SerializedName;
import com.calnelor.zennorio.bean.BaseBean;

public class SocketQueueRequest extends BaseBean {
    @SerializedName("Token")
    public String token;

    @SerializedName("UserID")
    public long userID;

    @SerializedName("GameID")
    public int gameID;

    @SerializedName("PoolID")
    public String poolID;

    @SerializedName("Timeout")
    public int timeout;

    @SerializedName("Mode")
    public int mode;
}
