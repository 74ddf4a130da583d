package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏Bean
 */
public class GameBean extends BaseBean {
    /**
     * 游戏Id
     */
    @SerializedName("id")
    public int gameID;

    /**
     * 游戏名称
     */
    @SerializedName("display_name")
    public String gameName;
    /**
     * 游戏icon路径
     */
    @SerializedName("logo_path")
    public String iconUrl;
    /**
     * VIP等级
     */
    @SerializedName("vip_level")
    public int vipLevel;
    /**
     * 游戏介绍
     */
    @SerializedName("highlight_note")
    public String gameNote;
    /**
     * 游戏池id
     */
    @SerializedName("pid")
    public String poolId;
    /**
     * 游戏简介
     */
    @SerializedName("summary")
    public String gameDescription;
    /**
     * 游玩人数
     */
    @SerializedName("play_count")
    public int playNumber;
    /**
     * 游戏封面
     */
    @SerializedName("cover_path")
    public String coverPath;
    /**
     * 手机端游戏封面
     */
    @SerializedName("mobile_cover_path")
    public String mobileCoverPath;
}
