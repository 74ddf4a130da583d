/*
 * Gson model for an invite campaign: data carries the tier list, inviter and invitee images, the
 * current invite count and tier index, a start and end time, rule text, share title, description
 * and image, an invite type and a url. Each InviteGearBean tier holds a description, a status
 * integer and an image path.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteDetailModel extends BaseModel {

    @SerializedName("data")
    public InviteDetailBean data;

    public static class InviteDetailBean extends BaseBean {
        @SerializedName("items")
        public List<InviteGearBean> inviteGearList;

        @SerializedName("invite_img")
        public String inviterPicPath;

        @SerializedName("be_invited_img")
        public String inviteesPicPath;

        @SerializedName("current_invite")
        public int inviteNum;

        /**
         * Times are parsed as long here, unlike the int times in several other models; this code
         * fixes no unit.
         */
        @SerializedName("stime")
        public long startTime;

        @SerializedName("etime")
        public long endTime;

        @SerializedName("rule")
        public String inviteRule;

        @SerializedName("share_title")
        public String shareTitle;

        @SerializedName("share_des")
        public String shareDes;

        @SerializedName("share_img")
        public String sharePicPath;

        /**
         * A raw server value; check it against the size of inviteGearList before using it as an
         * index.
         */
        @SerializedName("current_invite_index")
        public int inviteIndex;

        @SerializedName("invite_type")
        public int inviteType;

        @SerializedName("url")
        public String inviteUrl;

    }

    public static class InviteGearBean extends BaseBean {
        @SerializedName("des")
        public String gearDescribe;

        @SerializedName("status")
        public int completeStatus;

        @SerializedName("img")
        public String gearImgPath;

    }

}
