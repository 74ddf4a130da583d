package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of invited users.
 */
public class InviteUserListModel extends BaseListModel<InviteUserListModel.InviteUserBean> {

    @b_2("data")
    public InviteUserBeans mData;

    /**
     * Returns null when data is missing, but a missing list is replaced with an empty list that is
     * stored on mData, so later calls return the same list.
     */
    @Override
    public List<InviteUserBean> getListData(boolean isMyHandleKeyControllerList) {
        if (mData == null) {
            return null;
        }
        if (mData.inviteUserList == null) {
            mData.inviteUserList = new ArrayList<>();
        }
        return mData.inviteUserList;
    }

    public static class InviteUserBeans extends BaseBean {
        @b_2("page")
        public int page;

        @b_2("per_page")
        public int perPage;

        @b_2("total")
        public int total;

        @b_2("list")
        public List<InviteUserBean> inviteUserList;

    }

    public static class InviteUserBean extends BaseBean {
        @b_2("be_invited_phone")
        public String inviteesPhone;

        @b_2("login_time")
        public long loginTime;

        @b_2("avatar_path")
        public String avatarPath;

    }

}
