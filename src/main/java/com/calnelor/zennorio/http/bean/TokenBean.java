package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Token Bean
 */
public class TokenBean extends BaseBean {

    /**
     * token
     */
    @SerializedName("token")
    public String token;
    /**
     * token类型
     */
    @SerializedName("token_type")
    public String tokenType;
    /**
     * 过期时间
     */
    @SerializedName("expire_in")
    public long expireIn;
}
