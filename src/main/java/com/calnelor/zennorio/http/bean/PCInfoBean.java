/*
 * Carries four hardware descriptions parsed by Gson from ram, cpu, gpu and os, each kept as the
 * server's text behind a plain getter.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * The hardware of a cloud PC pool, shown as text.
 */
public class PCInfoBean extends BaseBean {

    /**
     * Kept as a string, so any unit stays as the server wrote it.
     */
    @SerializedName("ram")
    public String ram;

    @SerializedName("cpu")
    public String cpu;

    @SerializedName("gpu")
    public String gpu;

    @SerializedName("os")
    public String os;

    public String getRam() {
        return ram;
    }

    public String getCpu() {
        return cpu;
    }

    public String getGpu() {
        return gpu;
    }

    public String getOs() {
        return os;
    }
}
