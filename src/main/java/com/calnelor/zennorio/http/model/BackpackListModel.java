/*
 * Response wrapper for the backpack list. Gson fills the data block with a total and the card
 * list, and getListData exposes that list through the BaseListModel hook.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.BackpackCardBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包列表
 */
public class BackpackListModel extends BaseListModel<BackpackCardBean> {
    @SerializedName("data")
    public BackpackBeans mData;

    /**
     * Returns null when no data block was parsed. Otherwise a missing list is replaced by an empty
     * one stored back into mData, so repeated calls return the same instance. The refresh flag
     * does not change the result.
     */
    @Override
    public List<BackpackCardBean> getListData(boolean refresh) {
        if (mData == null) {
            return null;
        }
        if (mData.backpackList == null) {
            mData.backpackList = new ArrayList<>();
        }
        return mData.backpackList;
    }


    public static class BackpackBeans extends BaseBean {
        @SerializedName("total")
        public int total;
        @SerializedName("list")
        public List<BackpackCardBean> backpackList;
    }
}
