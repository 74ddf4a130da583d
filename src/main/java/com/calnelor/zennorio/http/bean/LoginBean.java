package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录Bean
 */
public class LoginBean extends BaseBean {
    /**
     * token信息
     */
    @SerializedName("token")
    public TokenBean tokenBean;

    /**
     * 用户信息
     */
    @SerializedName("user")
    public UserInfoBean userInfo;

    /**
     * 是否绑定
     */
    @SerializedName("user_binded")
    public boolean userBinded;

    /**
     * 上次状态
     */
    @SerializedName("last_state")
    public int tokenState;

    /**
     * 真实用户信息
     */
    @SerializedName("real_user")
    public RealInfoBean realUser;
}
