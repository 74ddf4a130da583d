package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of topics the user follows.
 */
public class MyTopicListModel extends BaseListModel<MyTopicListModel.MyTopicBean> {

    @b_2("data")
    public MyTopicListBean mData;

    /**
     * Returns null when data is missing; a null or empty list gives a fresh empty list.
     */
    @Override
    public List<MyTopicBean> getListData(boolean isMyHandleKeyControllerList) {

        if (mData == null) {
            return null;
        }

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
        @b_2("total")
        public int total;

        /**
         * 话题列表
         */
        @b_2("list")
        public List<MyTopicBean> myTopicList;

    }

    public static class MyTopicBean extends BaseBean {

        /**
         * 话题id
         */
        @b_2("id")
        public int topicID;

        /**
         * 话题名称
         */
        @b_2("name")
        public String topicName;

        /**
         * 话题描述
         */
        @b_2("summary")
        public String topicDescription;

        /**
         * 话题分享图
         */
        @b_2("cover")
        public String topicLogo;

        /**
         * 关注话题数量
         */
        @b_2("follow_cnt")
        public int attentionCount;

        /**
         * 关注话题是否参与吧 0:未关注 1:已关注
         */
        @b_2("follow_flag")
        public int hasAttention;

        /**
         * 相关评论数量
         */
        @b_2("remark_cnt")
        public int commentCount;

        public MyTopicBean() {
        }

    }

}
