package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class ChargerRecordListModel extends BaseListModel<ChargerRecordListModel.ChargerRecordBean> {
    @b_2("data")
    public ChargerRecordBeans mData;

    /**
     * Never returns null; the unused empty list is returned only when data is missing.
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
        @b_2("items")
        public List<ChargerRecordBean> mRecordList;
    }

    /**
     * mtime is kept in an int field, so values beyond the int range do not fit.
     */
    public static class ChargerRecordBean extends BaseBean {
        @b_2("coins")
        public int coins;

        @b_2("status")
        public int chargerStatus;

        @b_2("mtime")
        public int chargerTimeStamp;

        @b_2("charge_money")
        public int chargerMoney;

        @b_2("bill_id")
        public String chargerOrder;
    }
}
