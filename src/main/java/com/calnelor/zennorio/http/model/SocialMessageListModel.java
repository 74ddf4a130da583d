/*
 * Maps a page of social messages: Gson fills mData from "data", whose "msgs" array becomes rows
 * with title, content, open URL, ctime and the sender's user code, nickname and avatar.
 * getListData returns those rows, or a new empty list when data or msgs is absent; clear is
 * ignored.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SocialMessageListModel extends BaseListModel<SocialMessageListModel.SocialMessageItemBean> {

    @SerializedName("data")
    public SocialMessageModel mData;

    public static class SocialMessageModel extends BaseBean {
        @SerializedName("msgs")
        public List<SocialMessageItemBean> socialMessageList;
    }

    public static class SocialMessageItemBean extends BaseBean {
        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("open_url")
        public String openUrl;

        /**
         * time is an int, so an absent ctime leaves 0.
         */
        @SerializedName("ctime")
        public int time;

        @SerializedName("user_code")
        public String userCode;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("avatar_url")
        public String avatar;
    }

    @Override
    public List<SocialMessageItemBean> getListData(boolean clear) {
        if (mData != null && mData.socialMessageList != null) {
            return mData.socialMessageList;
        }
        return new ArrayList<>();
    }
}
