/*
 * Gson model for one page of the user's topics: data gives a total and the topic list, and
 * getListData returns that list. Each topic has an id, name, summary, cover image, follow count,
 * follow flag and comment count.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyTopicListModel extends BaseListModel<MyTopicListModel.MyTopicBean> {

    @SerializedName("data")
    public MyTopicListBean mData;

    @Override
    public List<MyTopicBean> getListData(boolean isMyHandleKeyControllerList) {

        // Returns null when data is missing, so callers must null-check the result.
        if (mData == null) {
            return null;
        }

        // A missing or empty list yields a new ArrayList, so an empty parsed list is not the
        // instance returned; a non-empty list is returned as is, shared with the model.
        if (mData.myTopicList != null && mData.myTopicList.size() > 0) {
            return mData.myTopicList;
        } else {
            return new ArrayList<>();
        }

    }

    public static class MyTopicListBean extends BaseBean {

        /**
         * 话题总数
         */
        @SerializedName("total")
        public int total;

        /**
         * 话题列表
         */
        @SerializedName("list")
        public List<MyTopicBean> myTopicList;

    }

    public static class MyTopicBean extends BaseBean {

        /**
         * 话题id
         */
        @SerializedName("id")
        public int topicID;

        /**
         * 话题名称
         */
        @SerializedName("name")
        public String topicName;

        /**
         * 话题描述
         */
        @SerializedName("summary")
        public String topicDescription;

        /**
         * 话题分享图
         */
        @SerializedName("cover")
        public String topicLogo;

        /**
         * 关注话题数量
         */
        @SerializedName("follow_cnt")
        public int attentionCount;

        /**
         * 关注话题是否参与吧 0:未关注 1:已关注
         */
        @SerializedName("follow_flag")
        public int hasAttention;

        /**
         * 相关评论数量
         */
        @SerializedName("remark_cnt")
        public int commentCount;

        /**
         * Gson builds topics through this constructor; int fields default to 0, so an absent
         * follow_flag reads as not followed.
         */
        public MyTopicBean() {
        }

    }

}
