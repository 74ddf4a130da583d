/*
 * Response wrapper for the save list: the data block holds a total count and the save entries.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 存档列表
 */
public class GameArchiveListModel extends BaseListModel<GameArchiveBean> {

    @SerializedName("data")
    public GameArchiveListBean mData;

    /**
     * Returns the parsed entries, or a new empty list that is not stored back when data or its
     * list is missing, so the result is never null.
     */
    @Override
    public List<GameArchiveBean> getListData(boolean refresh) {
        if (null != mData && null != mData.items) {
            return mData.items;
        }
        return new ArrayList<>();
    }

    public static class GameArchiveListBean extends BaseBean {

        @SerializedName("total")
        public int count;

        @SerializedName("list")
        public List<GameArchiveBean> items;
    }

}
