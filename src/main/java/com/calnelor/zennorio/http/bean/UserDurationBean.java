package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Remaining and used duration counts; units are not defined here.
 */
public class UserDurationBean extends BaseBean {

    @b_2("dur_num")
    public int remainTime;

    @b_2("total_used")
    public int hasUsedTime;

}
