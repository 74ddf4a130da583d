/*
 * Maps a search result of handle and keyboard controllers: "data" holds a "total" count and a
 * "list" of HandleKeyboardControllerBean. getListData returns that list, or a new empty one when
 * data or its list is null.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SearchHandleKeyboardListModel extends BaseListModel<HandleKeyboardControllerBean> {

    public static class MyControllerListBean extends BaseBean {

        // count: 列表条数
        @SerializedName("total")
        public int count;

        /**
         * count is read separately from "total" and is not derived from items.
         */
        @SerializedName("list")
        public List<HandleKeyboardControllerBean> items;
    }

    @SerializedName("data")
    public MyControllerListBean mData;

    @Override
    public List<HandleKeyboardControllerBean> getListData(boolean clear) {
        if (mData != null && mData.items != null) {
            return mData.items;
        }

        return new ArrayList<>();
    }
}
