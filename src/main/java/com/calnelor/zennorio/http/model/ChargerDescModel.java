package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * 充值协议说明
 */
public class ChargerDescModel extends BaseModel {
    @b_2("data")
    public ChargerDescBean mData;

    /**
     * Holds the charge agreement description text.
     */
    public static class ChargerDescBean extends BaseBean {
        @b_2("description")
        public String chargerDesc;
    }


}
