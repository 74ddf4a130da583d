package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of VIP purchase records. The server wraps the array as data.list, so both levels can be
 * absent in a response.
 */
public class OpenVipRecordListModel extends BaseListModel<OpenVipRecordListModel.OpenVipRecordBean> {

    public static class OpenVipRecordBean extends BaseBean {
        @e.e.b.y.b_2("vip_template_name")
        public String recordTitle;

        @e.e.b.y.b_2("price")
        public int coinCount;


        /**
         * 持续时间，单位为s，30天的时间戳为30*60*60*24
         * 没有则是手动添加的时长，需要在控件中判断
         */
        @e.e.b.y.b_2("period")
        public int validateDate;

        @e.e.b.y.b_2("stime")
        public int startTime;

        @e.e.b.y.b_2("etime")
        public int endTime;

        @e.e.b.y.b_2("ctime")
        public int openTime;

    }

    public static class OpenVipRecordListBean extends BaseBean {
        @e.e.b.y.b_2("list")
        public List<OpenVipRecordBean> recordBeanList;
    }

    @e.e.b.y.b_2("data")
    public OpenVipRecordListBean recordListBean;

    @Override
    public List<OpenVipRecordBean> getListData(boolean clear) {
        // If either the data object or its list is missing, a fresh empty list is returned, so
        // callers never get null.
        if (recordListBean != null&&recordListBean.recordBeanList!=null) {
            return recordListBean.recordBeanList;
        }
        return new ArrayList<>();
    }
}
