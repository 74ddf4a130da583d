/*
 * Holds one address that Gson reads from the JSON field "ip", exposed through a plain getter.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * One address of a cloud PC pool; the app pings it to rank the pools.
 */
public class PCIPBean extends BaseBean {

    @SerializedName("ip")
    public String ip;

    public String getIp() {
        return ip;
    }
}
