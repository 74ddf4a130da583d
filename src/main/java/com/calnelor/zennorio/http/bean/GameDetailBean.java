package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏详情Bean
 */
public class GameDetailBean extends BaseBean {
    /**
     * 游戏id
     */
    @SerializedName("id")
    public int gameID;
    /**
     * 游戏名称
     */
    @SerializedName("display_name")
    public String gameName;
    /**
     * 游戏图标路径
     */
    @SerializedName("logo_path")
    public String logoPath;
    /**
     * 游戏的详情须知
     */
    @SerializedName("highlight_note")
    public String gameDetailTip;
    /**
     * 是否支持云存档
     */
    @SerializedName("cloud_save")
    public int cloudSave;
    /**
     * 游戏被玩次数
     */
    @SerializedName("play_count")
    public int playNumber;
    /**
     * 游戏介绍
     */
    @SerializedName("introduction")
    public String introduction;
    /**
     * 游戏来源
     */
    @SerializedName("game_from")
    public String gameFrom;
    /**
     * 发行时间
     */
    @SerializedName("issue_date")
    public String issueDate;
    /**
     * 游戏平台
     */
    @SerializedName("platform")
    public String platform;
    /**
     * 操作方式
     */
    @SerializedName("operation")
    public String operation;
    /**
     * 截图路径集合
     */
    @SerializedName("mobile_cover_path")
    public List<String> mobileCoverPath;
}
