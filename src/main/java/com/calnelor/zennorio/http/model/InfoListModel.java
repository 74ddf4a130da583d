package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of info messages.
 */
public class InfoListModel extends BaseListModel<InfoListModel.InfoBean> {

    @b_2("data")
    public InfoBeans mData;

    /**
     * Never returns null; a missing data object or msgs list gives a fresh empty list that is not
     * written back.
     */
    @Override
    public List<InfoBean> getListData(boolean isMyHandleKeyControllerList) {
        if (mData == null || mData.infoBeanList == null) {
            return new ArrayList<>();
        }
        return mData.infoBeanList;
    }

    public static class InfoBeans extends BaseBean {
        /**
         * The server's next send time, read as an int.
         */
        @b_2("next_send_time")
        public int timeStamp;

        @b_2("msgs")
        public List<InfoBean> infoBeanList;
    }

    public static class InfoBean extends BaseBean {
        @b_2("title")
        public String infoTitle;

        @b_2("summary")
        public String infoSummary;

        @b_2("pic_path")
        public String infoImage;

        @b_2("extime")
        public String exTime;

        @b_2("open_url")
        public String openUrl;

    }

}
