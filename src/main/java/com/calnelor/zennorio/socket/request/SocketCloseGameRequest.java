/*
 * Gson request body with Token and UserID keys, taken from the @SerializedName names rather than
 * the field names.
 */
package com.calnelor.zennorio.socket.request;

import com.google.gson.annotations.SerializedName;
import com.calnelor.zennorio.bean.BaseBean;

public class SocketCloseGameRequest extends BaseBean {
    @SerializedName("Token")
    public String token;

    @SerializedName("UserID")
    public long userID;
}
