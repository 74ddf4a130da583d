/*
 * Gson model of one feed comment: text, images, author and circle details, counters, flags, time
 * text, state and delete reason. Two instances are equal when their comment ids match, whatever
 * their other fields hold. List and set lookups therefore treat a refreshed copy of a comment as
 * the same entry.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 动态评论内容
 */
public class CommentDetailBean extends BaseBean {
    /**
     * 评论id
     */
    @SerializedName("id")
    public int commentId;
    /**
     * 评论的文字内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 用户信息
     */
    @SerializedName("user")
    public CommentUserBean commentUserBean;
    /**
     * 圈子信息
     */
    @SerializedName("circle")
    public CommentCircleBean commentCircleBean;
    /**
     * 评论图片
     */
    @SerializedName("images")
    public List<String> commentImages;
    /**
     * 评论阅读次数
     */
    @SerializedName("read_cnt")
    public String readNumber;
    /**
     * 评论点赞次数
     */
    @SerializedName("thumb_cnt")
    public int likesNumber;
    /**
     * 评论人点赞标志
     */
    @SerializedName("thumb_flag")
    public int likesFlag;
    /**
     * 置顶标记
     */
    @SerializedName("top_flag")
    public int topFlag;
    /**
     * 评论人的VIP等级
     */
    @SerializedName("vip_level")
    public int vipLevel;
    /**
     * 评论人的星星数
     */
    @SerializedName("star")
    public int starNumber;
    /**
     * 评论时间
     */
    @SerializedName("human_time")
    public String commentTimeStr;
    /**
     * 官方推荐
     */
    @SerializedName("sug_flag")
    public int recommendFlag;
    /**
     * 状态
     */
    @SerializedName("state")
    public int state;
    /**
     * 删除理由
     */
    @SerializedName("reason")
    public String deleteReason;

    /**
     * Compares only commentId; instanceof is used, so a subclass instance with the same id also
     * counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommentDetailBean)) {
            return false;
        }
        CommentDetailBean other = (CommentDetailBean) obj;
        return this.commentId == other.commentId;
    }

    /**
     * Returns the id itself, so equal beans always share a hash code, as equals requires.
     */
    @Override
    public int hashCode() {
        return commentId;
    }
}
