/*
 * Gson model for a page of mini-game messages: data wraps the msgs list, and getListData returns
 * it. Each item has a type string, a user id, plain and rich content, plain and rich titles, a
 * creation time and a link.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MiniGameMessageListModel extends BaseListModel<MiniGameMessageListModel.MiniGameMessageItemBean> {

    @SerializedName("data")
    public MiniGameMessageModel mData;

    @Override
    public List<MiniGameMessageItemBean> getListData(boolean isMyHandleKeyControllerList) {
        // A missing data object or list gives a new empty list, never null; otherwise the parsed
        // list itself is returned, shared with the model.
        if (mData == null || mData.miniGameMessageList == null) {
            return new ArrayList<>();
        }
        return mData.miniGameMessageList;
    }

    public static class MiniGameMessageModel extends BaseBean  {
        @SerializedName("msgs")
        public List<MiniGameMessageItemBean> miniGameMessageList;
    }

    public static class MiniGameMessageItemBean extends BaseBean {
        @SerializedName("msg_type")
        public String msgType; // 消息类型

        /**
         * Parsed as an int here, whereas GoodsBuySuccessModel reads user_id as a long.
         */
        @SerializedName("user_id")
        public int userId; // 用户id

        @SerializedName("content")
        public String content; // 文本内容

        @SerializedName("ubb_content")
        public String richContent; // 消息提示的文字的详情

        /**
         * Parsed as an int, so the server time value must fit in 32 bits.
         */
        @SerializedName("ctime")
        public int time; // 创建时间

        @SerializedName("open_url")
        public String openUrl; // 关联跳转的链接

        @SerializedName("title")
        public String title; // 文本内容（微信推送的文本）

        @SerializedName("ubb_title")
        public String richTitle; // 消息提示的文字的详情（微信推送的文本）

    }

}
