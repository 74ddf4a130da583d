package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 真实信息Bean
 */
public class RealInfoBean extends BaseBean {
    /**
     * 真实姓名
     */
    @SerializedName("real_name")
    public String realName;
    /**
     * 身份证号
     */
    @SerializedName("id_card")
    public String realId;
    /**
     * 用户年龄
     */
    @SerializedName("age")
    public int age;

    /**
     * 认证开关
     */
    @SerializedName("bms_status")
    public int certSwitch;

    /**
     * 认证用户状态
     */
    @SerializedName("user_status")
    public int certUserStatus;
}
