/*
 * Maps a duration-change reply: "data" gives the total as allTime from "dur_num", the added amount
 * as addTime from "add_num", and a toast text.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class TimeChangeModel extends BaseModel {
    public static class TimeChangeBean extends BaseBean{
        @SerializedName("dur_num")
        public int allTime;

        @SerializedName("add_num")
        public int addTime;

        @SerializedName("toast")
        public String toast;
    }

    @SerializedName("data")
    public TimeChangeBean data;
}
