package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.CommentDetailBean;

import e.e.b.y.b_2;

import java.util.ArrayList;
import java.util.List;

public class CommentListModel extends BaseListModel<CommentDetailBean> {
    @b_2("data")
    public CommentListBeans mData;

    /**
     * Never returns null; missing data yields a fresh empty list.
     */
    @Override
    public List<CommentDetailBean> getListData(boolean refresh) {
        if (mData != null && mData.commentDetailList != null) {
            return mData.commentDetailList;
        }
        return new ArrayList<>();
    }

    /**
     * time_point is kept as a long next to the page size.
     */
    public static class CommentListBeans extends BaseBean {
        @b_2("per_page")
        public int perPage;
        @b_2("time_point")
        public long timeStamp;
        @b_2("list")
        public List<CommentDetailBean> commentDetailList;
    }
}
