/*
 * Maps a paged list of VIP purchase records: Gson fills recordListBean from "data", whose "list"
 * array becomes OpenVipRecordBean rows. getListData passes those rows to the list base class,
 * returns a new empty list when either level is null, and ignores clear.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class OpenVipRecordListModel extends BaseListModel<OpenVipRecordListModel.OpenVipRecordBean> {

    /**
     * Every numeric field is an int, so a key absent from the JSON leaves 0; with period in
     * seconds, 30 days is 30*24*3600 = 2592000, well inside the int range.
     */
    public static class OpenVipRecordBean extends BaseBean {
        @SerializedName("vip_template_name")
        public String recordTitle;

        @SerializedName("price")
        public int coinCount;


        /**
         * 持续时间，单位为s，30天的时间戳为30*60*60*24
         * 没有则是手动添加的时长，需要在控件中判断
         */
        @SerializedName("period")
        public int validateDate;

        @SerializedName("stime")
        public int startTime;

        @SerializedName("etime")
        public int endTime;

        @SerializedName("ctime")
        public int openTime;

    }

    public static class OpenVipRecordListBean extends BaseBean {
        @SerializedName("list")
        public List<OpenVipRecordBean> recordBeanList;
    }

    @SerializedName("data")
    public OpenVipRecordListBean recordListBean;

    @Override
    public List<OpenVipRecordBean> getListData(boolean clear) {
        if (recordListBean != null&&recordListBean.recordBeanList!=null) {
            return recordListBean.recordBeanList;
        }
        return new ArrayList<>();
    }
}
