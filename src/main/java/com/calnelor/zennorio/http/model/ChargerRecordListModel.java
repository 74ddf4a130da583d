/*
 * Response wrapper for the charge records. Gson fills the items list with records holding coins, a
 * status, a time, the charged money and the bill id string, and getListData exposes them.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class ChargerRecordListModel extends BaseListModel<ChargerRecordListModel.ChargerRecordBean> {
    @SerializedName("data")
    public ChargerRecordBeans mData;

    /**
     * Allocates an empty list up front but returns it only when the data block or its items are
     * missing, so the result is never null; that empty list is not stored back.
     */
    @Override
    public List<ChargerRecordBean> getListData(boolean refresh) {
        ArrayList<ChargerRecordBean> chargerRecordBeanArrayList = new ArrayList<>();
        if (mData != null && mData.mRecordList != null) {
            return mData.mRecordList;
        }
        return chargerRecordBeanArrayList;
    }

    public static class ChargerRecordBeans extends BaseBean {
        @SerializedName("items")
        public List<ChargerRecordBean> mRecordList;
    }

    public static class ChargerRecordBean extends BaseBean {
        @SerializedName("coins")
        public int coins;

        @SerializedName("status")
        public int chargerStatus;

        @SerializedName("mtime")
        public int chargerTimeStamp;

        @SerializedName("charge_money")
        public int chargerMoney;

        @SerializedName("bill_id")
        public String chargerOrder;
    }
}
