/*
 * Maps a page of service messages: Gson fills mData from "data", whose "msgs" array becomes rows
 * with a title, content, an open URL and a ctime int. getListData returns those rows, or a new
 * empty list when data or msgs is missing, and ignores clear.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ServiceMessageListModel extends BaseListModel<ServiceMessageListModel.ServiceMessageItemBean> {

    @SerializedName("data")
    public ServiceMessageModel mData;

    public static class ServiceMessageModel extends BaseBean {
        @SerializedName("msgs")
        public List<ServiceMessageItemBean> messageList;
    }

    public static class ServiceMessageItemBean extends BaseBean {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("open_url")
        public String openUrl;
        /**
         * time is an int, so a missing ctime leaves 0.
         */
        @SerializedName("ctime")
        public int time;
    }

    @Override
    public List<ServiceMessageItemBean> getListData(boolean clear) {
        if (mData != null && mData.messageList != null) {
            return mData.messageList;
        }
        return new ArrayList<>();
    }
}
