/*
 * Response wrapper for a page of comments: the data block holds the page size, a time point as a
 * long and the comment list.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.CommentDetailBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentListModel extends BaseListModel<CommentDetailBean> {
    @SerializedName("data")
    public CommentListBeans mData;

    /**
     * Returns the parsed list, or a fresh empty list that is not saved when the data block or list
     * is missing, so callers never get null.
     */
    @Override
    public List<CommentDetailBean> getListData(boolean refresh) {
        if (mData != null && mData.commentDetailList != null) {
            return mData.commentDetailList;
        }
        return new ArrayList<>();
    }

    public static class CommentListBeans extends BaseBean {
        @SerializedName("per_page")
        public int perPage;
        /**
         * The time point is kept as a raw long; nothing here converts it or uses it to build the
         * list.
         */
        @SerializedName("time_point")
        public long timeStamp;
        @SerializedName("list")
        public List<CommentDetailBean> commentDetailList;
    }
}
