package com.calnelor.zennorio.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 动态个人信息
 */
public class PersonalPageBean extends FollowUserBean {
    /**
     * 用户头像路径
     */
    @SerializedName("avatar_path")
    public String avatarURL;
    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    public String nickName;
    /**
     * 关注的用户数量
     */
    @SerializedName("follow_cnt")
    public int followNumber;
    /**
     * 粉丝数量
     */
    @SerializedName("fans_cnt")
    public int fansNumber;
    /**
     * 是否认证
     */
    @SerializedName("is_cert")
    public int isCert;
    /**
     * Vip 用户信息
     */
    @SerializedName("vip_info")
    public UserVipBean userVipBean;
}
