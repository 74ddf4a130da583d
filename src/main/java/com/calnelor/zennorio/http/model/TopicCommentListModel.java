/*
 * Maps a page of topic comments: Gson fills mData from "data", which holds the "list" of
 * TopicCommentBean, the per-page size and a time point. Each comment nests a CommentUserBean for
 * its author under "user", alongside its text, images, counts and int flags.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TopicCommentListModel extends BaseModel {

    @SerializedName("data")
    public TopicCommentModel mData;

    public static class TopicCommentModel extends BaseBean {
        /**
         * timePoint is read as a long, unlike the int fields around it, so values beyond the int
         * range still parse.
         */
        @SerializedName("list")
        public List<TopicCommentBean> topicCommentList;

        /**
         * 每页数量
         */
        @SerializedName("per_page")
        public int prePage;
        /**
         * 时间戳
         */
        @SerializedName("time_point")
        public long timePoint;
    }

    /**
     * star starts at 1, and because Gson builds this class through its no-arg constructor, a
     * missing "star" key leaves 1 rather than 0; readCount is kept as a string while likeCount is
     * an int.
     */
    public static class TopicCommentBean extends BaseBean {
        /**
         * 评论id
         */
        @SerializedName("id")
        public int commentID;

        /**
         * Null when a comment has no "user" object, so the author fields must be reached through a
         * null check.
         */
        @SerializedName("user")
        public CommentUserBean userBean;

        /**
         * 评论内容
         */
        @SerializedName("content")
        public String content;

        /**
         * 评论时间
         */
        @SerializedName("human_time")
        public String humanTime;

        /**
         * 点赞数量
         */
        @SerializedName("thumb_cnt")
        public int likeCount;

        /**
         * 阅读量
         */
        @SerializedName("read_cnt")
        public String readCount;

        /**
         * 评论图片
         */
        @SerializedName("images")
        public List<String> imageUrl;

        /**
         * 是否被建议，0否、1是
         */
        @SerializedName("sug_flag")
        public int sugFlag;

        /**
         * 是否置顶，0否、1是
         */
        @SerializedName("top_flag")
        public int topFlag;

        /**
         * 点赞状态，0未点赞、1已点赞
         */
        @SerializedName("thumb_flag")
        public int thumbFlag;

        /**
         * 评论状态，0：正常、1：待审核、2：下架
         */
        @SerializedName("state")
        public int status;

        /**
         * 评论原因
         */
        @SerializedName("reason")
        public String reason;

        /**
         * 评分（1~5）
         */
        @SerializedName("star")
        public int star = 1;
    }

    /**
     * followFlag is an int, so an absent "follow_flag" leaves 0, which matches the not-followed
     * value.
     */
    public static class CommentUserBean extends BaseBean {
        /**
         * 用户code
         */
        @SerializedName("user_code")
        public String userCode;
        
        /**
         * 关注状态，0未关注、1已关注
         */
        @SerializedName("follow_flag")
        public int followFlag;

        /**
         * 用户名称
         */
        @SerializedName("nick_name")
        public String nickName;
        
        /**
         * 图片
         */
        @SerializedName("avatar_path")
        public String avatarUrl;
    }

}
