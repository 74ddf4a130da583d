/*
 * Gson model for a page of info messages: data holds a next_send_time value and the message list,
 * and getListData exposes that list. Each message has a title, summary, image path, an extime
 * string and a link.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InfoListModel extends BaseListModel<InfoListModel.InfoBean> {

    @SerializedName("data")
    public InfoBeans mData;

    @Override
    public List<InfoBean> getListData(boolean isMyHandleKeyControllerList) {
        // A missing data object or list yields a new empty list, so callers never get null;
        // otherwise the parsed list itself is returned, and changes to it change the model.
        if (mData == null || mData.infoBeanList == null) {
            return new ArrayList<>();
        }
        return mData.infoBeanList;
    }

    public static class InfoBeans extends BaseBean {
        /**
         * Parsed as an int, so the server value must fit in 32 bits; an absent key gives 0.
         */
        @SerializedName("next_send_time")
        public int timeStamp;

        @SerializedName("msgs")
        public List<InfoBean> infoBeanList;
    }

    public static class InfoBean extends BaseBean {
        @SerializedName("title")
        public String infoTitle;

        @SerializedName("summary")
        public String infoSummary;

        @SerializedName("pic_path")
        public String infoImage;

        @SerializedName("extime")
        public String exTime;

        @SerializedName("open_url")
        public String openUrl;

    }

}
