package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service notice list. The server names the array "msgs", not "list".
 */
public class ServiceMessageListModel extends BaseListModel<ServiceMessageListModel.ServiceMessageItemBean> {

    @e.e.b.y.b_2("data")
    public ServiceMessageModel mData;

    public static class ServiceMessageModel extends BaseBean {
        @e.e.b.y.b_2("msgs")
        public List<ServiceMessageItemBean> messageList;
    }

    public static class ServiceMessageItemBean extends BaseBean {
        @e.e.b.y.b_2("title")
        public String title;
        @e.e.b.y.b_2("content")
        public String content;
        @e.e.b.y.b_2("open_url")
        public String openUrl;
        @e.e.b.y.b_2("ctime")
        public int time;
    }

    @Override
    public List<ServiceMessageItemBean> getListData(boolean clear) {
        // Both the data object and msgs may be absent. In that case an empty list is returned
        // rather than null.
        if (mData != null && mData.messageList != null) {
            return mData.messageList;
        }
        return new ArrayList<>();
    }
}
