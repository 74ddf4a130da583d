package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * 背包卡券过期数量
 */
public class BagOverdueModel extends BaseModel {

    @b_2("data")
    public BagOverdueBean mData;

    /**
     * Number of backpack items about to expire.
     */
    public static class BagOverdueBean extends BaseBean {
        @b_2("will_exp_cnt")
        public int overdueSum;
    }
}
