/*
 * Gson model of one cloud PC server: pool id, name, location, type, detailed info, image URL,
 * queue length, IP list and lowest ping. Fields without SerializedName (name, location, type,
 * queueLen, minPingTime) map by their own names. The getters and setters only read and write the
 * public fields, with no checks.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * 服务器Bean
 */
public class PCBean extends BaseBean {
    /**
     * pc服务器id
     */
    @SerializedName("id")
    public String poolId;
    /**
     * pc服务器名称
     */
    public String name;
    /**
     * pc服务器位置
     */
    public String location;
    /**
     * pc类型
     */
    public int type;
    /**
     * pc服务器信息
     */
    @SerializedName("info")
    public PCInfoBean pcInfo;
    /**
     * pc服务器图片url
     */
    @SerializedName("image_url")
    public String pcUrl;
    /**
     * pc服务器队列长度
     */
    public int queueLen = -1;
    /**
     * pc服务器ip
     */
    @SerializedName("iplist")
    public List<PCIPBean> pcIPList;
    /**
     * pc最小延迟
     */
    public BigDecimal minPingTime;

    /**
     * minPingTime is a BigDecimal, so compare values with compareTo; equals also checks scale, so
     * 1.0 and 1.00 differ.
     */
    public BigDecimal getMinPingTime() {
        return minPingTime;
    }

    public void setMinPingTime(BigDecimal minPingTime) {
        this.minPingTime = minPingTime;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public PCInfoBean getPcInfo() {
        return pcInfo;
    }

    public void setPcInfo(PCInfoBean pcInfo) {
        this.pcInfo = pcInfo;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    /**
     * Returns -1 while no length has been set, since the field starts at -1.
     */
    public int getQueueLen() {
        return queueLen;
    }

    public void setQueueLen(int queueLen) {
        this.queueLen = queueLen;
    }

    /**
     * Returns the list reference itself, so changes made through it alter this bean.
     */
    public List<PCIPBean> getPcIPList() {
        return pcIPList;
    }

    public void setPcIPList(List<PCIPBean> pcIPList) {
        this.pcIPList = pcIPList;
    }
}
