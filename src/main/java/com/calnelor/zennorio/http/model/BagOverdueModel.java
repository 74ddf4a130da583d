/*
 * Response wrapper carrying a single count, read from "will_exp_cnt" into overdueSum; it is zero
 * when the data block lacks that key.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 背包卡券过期数量
 */
public class BagOverdueModel extends BaseModel {

    @SerializedName("data")
    public BagOverdueBean mData;

    public static class BagOverdueBean extends BaseBean {
        @SerializedName("will_exp_cnt")
        public int overdueSum;
    }
}
