/*
 * Response wrapper for one page of bills: the data block carries the user id, the total, the page
 * size, the page number and the bill detail list.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.BillDetailBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表
 */
public class BillListModel extends BaseListModel<BillDetailBean> {

    @SerializedName("data")
    public BillListBeans mData;


    /**
     * Never returns null. A missing data block or bill list yields a fresh empty list that is not
     * stored, so anything added to it is lost on the next call.
     */
    @Override
    public List<BillDetailBean> getListData(boolean refresh) {
        if (mData != null && mData.billList != null) {
            return mData.billList;
        }
        return new ArrayList<>();
    }


    public static class BillListBeans extends BaseBean {
        @SerializedName("user_id")
        public long userID;

        @SerializedName("total")
        public int total;

        @SerializedName("per_page")
        public int perPage;

        @SerializedName("page")
        public int page;

        @SerializedName("bill_detail")
        public List<BillDetailBean> billList;
    }
}
