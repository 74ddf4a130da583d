/*
 * Request body whose JSON keys come from @SerializedName: the field type is written as OsType and
 * de as De, so renaming the fields does not change the keys.
 */
package com.calnelor.zennorio.socket.request;

import com.google.gson.annotations.SerializedName;
import com.calnelor.zennorio.bean.BaseBean;

public class SocketTokenRequest extends BaseBean {
    @SerializedName(value = "OsType")
    public int type;

    @SerializedName(value = "DeviceID")
    public String deviceID;

    @SerializedName(value = "Token")
    public String token;

    @SerializedName(value = "Channel")
    public String channel;

    @SerializedName(value = "AppVersion")
    public String appVersion;

    @SerializedName(value = "De")
    public String de;

    @SerializedName(value = "Network")
    public String network;
}
