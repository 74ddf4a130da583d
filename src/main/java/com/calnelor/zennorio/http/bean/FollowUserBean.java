package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 关注用户数据
 */
public class FollowUserBean extends BaseBean {
    /**
     * 用户code
     */
    @SerializedName("user_code")
    public String userCode;
    /**
     * 关注标志
     */
    @SerializedName("follow_flag")
    public int followFlag;
}
