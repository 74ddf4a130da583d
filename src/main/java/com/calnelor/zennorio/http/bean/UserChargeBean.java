package com.calnelor.zennorio.http.bean;

import c.f.b.b0.b_2;

import com.zennorio.core.bean.BaseBean;

/**
 * chargerEnable is an int that starts at 0, so a value never set reads as 0.
 */
public class UserChargeBean extends BaseBean {
    /**
     * 用户前端计费是否可以
     */
    @b_2("charge_enable")
    public int chargerEnable;
}
