package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 动态评论的圈子信息
 */
public class CommentCircleBean extends BaseBean {
    /**
     * 圈子开关 关
     */
    public static final int CIRCLE_SWITCH_CLOSE = 0;
    /**
     * 圈子开关 开
     */
    public static final int CIRCLE_SWITCH_OPEN = 1;
    /**
     * 圈子id
     */
    @SerializedName("circle_id")
    public int circleId;
    /**
     * 游戏id
     */
    @SerializedName("game_id")
    public int gameId;
    /**
     * 圈子名字
     */
    @SerializedName("name")
    public String circleName;
    /**
     * 圈子封面
     */
    @SerializedName("cover")
    public String circleCover;
    /**
     * 圈子分数
     */
    @SerializedName("sug_score")
    public String circleScore;
    /**
     * 圈子开关
     */
    @SerializedName("admit_flag")
    public int circleSwitch;
    /**
     * 圈子关注开关
     */
    @SerializedName("follow_flag")
    public int followFlag;
}
