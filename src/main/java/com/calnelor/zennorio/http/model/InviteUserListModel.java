/*
 * Gson model for one page of invited users, with page number, page size, total and the user list;
 * getListData returns that list.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteUserListModel extends BaseListModel<InviteUserListModel.InviteUserBean> {

    @SerializedName("data")
    public InviteUserBeans mData;

    @Override
    public List<InviteUserBean> getListData(boolean isMyHandleKeyControllerList) {
        // Returns null, not an empty list, when data is missing, so callers must null-check the
        // result.
        if (mData == null) {
            return null;
        }
        // A missing list is replaced by an empty one stored back into mData, so every later call
        // returns that same instance.
        if (mData.inviteUserList == null) {
            mData.inviteUserList = new ArrayList<>();
        }
        return mData.inviteUserList;
    }

    public static class InviteUserBeans extends BaseBean {
        @SerializedName("page")
        public int page;

        @SerializedName("per_page")
        public int perPage;

        @SerializedName("total")
        public int total;

        @SerializedName("list")
        public List<InviteUserBean> inviteUserList;

    }

    public static class InviteUserBean extends BaseBean {
        @SerializedName("be_invited_phone")
        public String inviteesPhone;

        /**
         * Parsed as a long; an absent login_time gives 0.
         */
        @SerializedName("login_time")
        public long loginTime;

        @SerializedName("avatar_path")
        public String avatarPath;

    }

}
