package com.calnelor.zennorio.http.bean;

import c.f.b.b0.b_2;

import com.zennorio.core.bean.BaseBean;

/**
 * Both fields are ints that start at 0, so a value never set reads as 0.
 */
public class RealUserBean extends BaseBean {

    /**
     * 用户认证开关
     */
    @b_2("bms_status")
    public int certSwitch;

    /**
     * 用户的认证状态
     */
    @b_2("user_status")
    public int certUserStatus;
}
