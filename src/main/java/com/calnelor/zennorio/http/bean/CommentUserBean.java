package com.calnelor.zennorio.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 动态评论的用户信息
 */
public class CommentUserBean extends FollowUserBean {
    /**
     * 用户头像路径
     */
    @SerializedName("avatar_path")
    public String avatarURL;
    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    public String nickName;
}
