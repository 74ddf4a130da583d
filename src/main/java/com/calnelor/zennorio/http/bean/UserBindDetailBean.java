package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * One bind entry; bindType values are not defined in this class.
 */
public class UserBindDetailBean extends BaseBean {
    @b_2("bind_type")
    public int bindType;
    @b_2("bind_name")
    public String bindName;
    @b_2("bind_time")
    public long bindTime;
    @b_2("avatar_path")
    public String avatarPath;
}
