package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Basic profile data plus nested real-name and youth-protection beans, either of which may be
 * null.
 */
public class UserInfoBean extends BaseBean {

    @b_2("id")
    public long userID;

    @b_2("code")
    public String userCode;

    @b_2("nick_name")
    public String nickName;

    @b_2("phone")
    public String phone;

    @b_2("cert")
    public RealInfoBean realInfoBean;

    @b_2("avatar_path")
    public String avatarURL;

    @b_2("birthday")
    public String birthday;

    @b_2("gender")
    public int gender;

    /**
     * An int flag rather than a boolean; any nonzero meaning is set elsewhere.
     */
    @b_2("calm")
    public int inCooling;

    @b_2("youth_protect_info")
    public UserYouthInfoBean mYouthStatus;

    /**
     * Wraps only the youth-protection status code.
     */
    public static class UserYouthInfoBean extends BaseBean {
        @b_2("status")
        public int youthStatus;
    }

}
