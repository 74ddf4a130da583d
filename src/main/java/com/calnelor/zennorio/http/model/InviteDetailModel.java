package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

import java.util.List;

/**
 * Invite campaign detail with its reward tiers, share texts and time window.
 */
public class InviteDetailModel extends BaseModel {

    @b_2("data")
    public InviteDetailBean data;

    public static class InviteDetailBean extends BaseBean {
        @b_2("items")
        public List<InviteGearBean> inviteGearList;

        @b_2("invite_img")
        public String inviterPicPath;

        @b_2("be_invited_img")
        public String inviteesPicPath;

        @b_2("current_invite")
        public int inviteNum;

        /**
         * Start and end times come as long values.
         */
        @b_2("stime")
        public long startTime;

        @b_2("etime")
        public long endTime;

        @b_2("rule")
        public String inviteRule;

        @b_2("share_title")
        public String shareTitle;

        @b_2("share_des")
        public String shareDes;

        @b_2("share_img")
        public String sharePicPath;

        @b_2("current_invite_index")
        public int inviteIndex;

        @b_2("invite_type")
        public int inviteType;

        @b_2("url")
        public String inviteUrl;

    }

    /**
     * One reward tier; status shows whether it is complete.
     */
    public static class InviteGearBean extends BaseBean {
        @b_2("des")
        public String gearDescribe;

        @b_2("status")
        public int completeStatus;

        @b_2("img")
        public String gearImgPath;

    }

}
