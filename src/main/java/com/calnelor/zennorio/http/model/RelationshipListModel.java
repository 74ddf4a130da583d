/*
 * Maps a paged list of user relationships: Gson fills mData from "data", whose "list" becomes
 * RelationshipBean rows, and getListData returns those rows to the list base class.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RelationshipListModel extends BaseListModel<RelationshipListModel.RelationshipBean> {

    public static class RelationshipListBeans extends BaseBean {
        @SerializedName("list")
        public List<RelationshipBean> relationshipBeanList;
    }

    public static class RelationshipBean extends BaseBean {
        //用户id
        @SerializedName("user_code")
        public String userCode;
        //头像url
        @SerializedName("avatar_path")
        public String avatarURL;
        //用户昵称
        @SerializedName("nick_name")
        public String nickName;
        //是否实名认证
        @SerializedName("realuser_status")
        public int certUserStatus;
        //用来标识是否关注
        public boolean isCanFollow = false;
    }

    @SerializedName("data")
    public RelationshipListBeans mData;

    @Override
    public List<RelationshipBean> getListData(boolean clear) {
        List<RelationshipBean> relationshipBeanList = mData.relationshipBeanList;
        // A null list becomes a new empty list, so callers can iterate without a check; clear is
        // ignored.
        if (relationshipBeanList == null) {
            return new ArrayList<>();
        }
        return relationshipBeanList;
    }
}
