/*
 * Gson target for the user profile block. It holds ids, nickname, phone, avatar path and birthday
 * as a string, with gender and the "calm" flag as ints. Two nested objects carry the cert data and
 * the youth-protection status.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean extends BaseBean {

    @SerializedName("id")
    public long userID;

    @SerializedName("code")
    public String userCode;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("cert")
    public RealInfoBean realInfoBean;

    @SerializedName("avatar_path")
    public String avatarURL;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("gender")
    public int gender;

    /**
     * The "calm" value arrives as an int rather than a boolean, so it is tested as a number.
     */
    @SerializedName("calm")
    public int inCooling;

    @SerializedName("youth_protect_info")
    public UserYouthInfoBean mYouthStatus;

    /**
     * Static nested type for the "youth_protect_info" object, so it can be created without an
     * outer UserInfoBean; only its status code is read.
     */
    public static class UserYouthInfoBean extends BaseBean {
        @SerializedName("status")
        public int youthStatus;
    }

}
