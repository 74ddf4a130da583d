package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;

/**
 * Comment page. Each entry carries its author as a nested CommentUserBean.
 */
public class TopicCommentListModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public TopicCommentModel mData;

    public static class TopicCommentModel extends BaseBean {
        @e.e.b.y.b_2("list")
        public List<TopicCommentBean> topicCommentList;

        /**
         * 每页数量
         */
        @e.e.b.y.b_2("per_page")
        public int prePage;
        /**
         * 时间戳
         */
        @e.e.b.y.b_2("time_point")
        public long timePoint;
    }

    public static class TopicCommentBean extends BaseBean {
        /**
         * 评论id
         */
        @e.e.b.y.b_2("id")
        public int commentID;

        @e.e.b.y.b_2("user")
        public CommentUserBean userBean;

        /**
         * 评论内容
         */
        @e.e.b.y.b_2("content")
        public String content;

        /**
         * 评论时间
         */
        @e.e.b.y.b_2("human_time")
        public String humanTime;

        /**
         * 点赞数量
         */
        @e.e.b.y.b_2("thumb_cnt")
        public int likeCount;

        /**
         * 阅读量
         */
        @e.e.b.y.b_2("read_cnt")
        public String readCount;

        /**
         * 评论图片
         */
        @e.e.b.y.b_2("images")
        public List<String> imageUrl;

        /**
         * 是否被建议，0否、1是
         */
        @e.e.b.y.b_2("sug_flag")
        public int sugFlag;

        /**
         * 是否置顶，0否、1是
         */
        @e.e.b.y.b_2("top_flag")
        public int topFlag;

        /**
         * 点赞状态，0未点赞、1已点赞
         */
        @e.e.b.y.b_2("thumb_flag")
        public int thumbFlag;

        /**
         * 评论状态，0：正常、1：待审核、2：下架
         */
        @e.e.b.y.b_2("state")
        public int status;

        /**
         * 评论原因
         */
        @e.e.b.y.b_2("reason")
        public String reason;

        /**
         * 评分（1~5）
         */
        @e.e.b.y.b_2("star")
        public int star = 1;
    }

    public static class CommentUserBean extends BaseBean {
        /**
         * 用户code
         */
        @e.e.b.y.b_2("user_code")
        public String userCode;
        
        /**
         * 关注状态，0未关注、1已关注
         */
        @e.e.b.y.b_2("follow_flag")
        public int followFlag;

        /**
         * 用户名称
         */
        @e.e.b.y.b_2("nick_name")
        public String nickName;
        
        /**
         * 图片
         */
        @e.e.b.y.b_2("avatar_path")
        public String avatarUrl;
    }

}
