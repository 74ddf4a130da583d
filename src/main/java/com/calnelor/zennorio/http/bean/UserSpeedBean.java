package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Expiry time and the server timestamp arrive together so they can be compared against each other.
 */
public class UserSpeedBean extends BaseBean {
    @b_2("expire_at")
    public long overdueTime;
    @b_2("type")
    public int speedType;
    @b_2("timestamp")
    public long currentTime;
}
