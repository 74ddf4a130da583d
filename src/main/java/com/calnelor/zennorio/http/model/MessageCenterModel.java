/*
 * Gson model summarising the message centre: for each of four categories, social, service,
 * platform and mini-game, data gives the latest time and the unread count, and every category
 * except social also gives a title text.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class MessageCenterModel extends BaseModel {

    @SerializedName("data")
    public MessageCenterBean mData;

    public static class MessageCenterBean extends BaseBean {

        /**
         * Times and counts are ints and an absent key parses as 0, so a missing value reads the
         * same as a real 0.
         */
        @SerializedName("social_time")
        public int socialTime; // 社交消息最新时间

        @SerializedName("social_count")
        public int socialCount; // 社交消息未读数量

        @SerializedName("svr_time")
        public int serviceTime; // 服务消息最新时间

        @SerializedName("svr_title")
        public String serviceMessage; // 服务消息文案

        @SerializedName("svr_count")
        public int serviceCount; // 服务消息未读数量

        @SerializedName("sys_time")
        public int platformTime; // 平台消息最新时间

        @SerializedName("sys_title")
        public String platformMessage; // 平台消息文案

        @SerializedName("sys_count")
        public int platformCount; // 平台消息未读数量

        @SerializedName("tiny_game_time")
        public int miniGameTime; // 小游戏消息最新时间

        @SerializedName("tiny_game_title")
        public String miniGameMessage; // 小游戏消息文案

        @SerializedName("tiny_game_count")
        public int miniGameCount; // 小游戏消息未读数量

    }

}
