/*
 * Both numbers arrive in the reply's "data" object and are read as ints.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The user's play time left and the part of it that expires today, both in seconds.
 */
public class UserTimeModel extends BaseModel {

    public static class UserTimeBean extends BaseBean {
        /**
         * As int seconds this holds up to 2^31 - 1, about 68 years.
         */
        @SerializedName("dur_num")
        public int allTime;

        @SerializedName("overdue_num")
        public int overdueTime;
    }

    @SerializedName("data")
    public UserTimeBean data;
}
