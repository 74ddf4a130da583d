package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.BillDetailBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表
 */
public class BillListModel extends BaseListModel<BillDetailBean> {

    @b_2("data")
    public BillListBeans mData;


    /**
     * Never returns null; a fresh empty list is returned when mData or its list is missing, so
     * edits to it are not kept.
     */
    @Override
    public List<BillDetailBean> getListData(boolean refresh) {
        if (mData != null && mData.billList != null) {
            return mData.billList;
        }
        return new ArrayList<>();
    }


    /**
     * Paging info; total, perPage and page are passed through unchecked.
     */
    public static class BillListBeans extends BaseBean {
        @b_2("user_id")
        public long userID;

        @b_2("total")
        public int total;

        @b_2("per_page")
        public int perPage;

        @b_2("page")
        public int page;

        @b_2("bill_detail")
        public List<BillDetailBean> billList;
    }
}
