/*
 * List model for controller entries: data holds a total, the item list and an optional start item,
 * and the public methods either place that start item in the items list or drop it before
 * returning the list. getListData picks one of two private helpers from its flag and
 * mControllerType; getListDataWithDefaultChecked removes the start item and caps the result at
 * five. These paths change mData.items in place, so the order of calls decides what the shared
 * list holds.
 */
package com.calnelor.zennorio.http.model;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyControllerListModel extends BaseListModel<HandleKeyboardControllerBean> {

    /**
     * 当前查看的控制器类型
     */
    public int mControllerType;

    @SerializedName("data")
    public MyControllerListBean mData;

    @NonNull
    private List<HandleKeyboardControllerBean> getMyCtrlListWithDefault() {
        if (mData == null || mData.items == null) {
            return new ArrayList<>();
        }

        if (mData.defaultStartItem == null) {
            return mData.items;
        }

        if (!mData.items.isEmpty()) {
            // i counts up to the matching entry; it is only used when hasData is true, so its
            // value after a full loop without a match does not matter.
            int i = 0;
            boolean hasData = false;
            for (HandleKeyboardControllerBean data : mData.items) {
                if (data != null && data.controllerID == mData.defaultStartItem.controllerID) {
                    hasData = true;
                    break;
                }
                i++;
            }
            if (hasData) {
                // i is an int, so this calls remove by index, not remove(Object).
                mData.items.remove(i);
            }
            mData.items.add(0, mData.defaultStartItem);
        } else {
            // An empty list ends up holding the start item as its only entry.
            mData.items.add(mData.defaultStartItem);
        }
        return mData.items;
    }

    /**
     * This adds the default item at the top of mData.items when there is one and it is not already
     * first. The list passed in is returned, and it is the same list.
     */
    private List<HandleKeyboardControllerBean> getRecommendListWrapper(List<HandleKeyboardControllerBean> commonListData) {
        // The first slot is compared by reference, so a second call does not insert the start item
        // again; an entry with the same controllerID elsewhere in the list stays.
        if (mData.defaultStartItem != null
                && (mData.items.isEmpty() || mData.items.get(0) != mData.defaultStartItem)) {
            mData.items.add(0, mData.defaultStartItem);
        }
        return commonListData;
    }

    @Override
    public List<HandleKeyboardControllerBean> getListData(boolean isMyHandleKeyControllerList) {

        if (mData == null || mData.items == null) {
            return new ArrayList<>();
        }

        // Only the my-list case with mControllerType equal to 1 matches entries by controllerID;
        // every other case goes through the reference check in getRecommendListWrapper.
        if (isMyHandleKeyControllerList && mControllerType == 1) {
            return getMyCtrlListWithDefault();
        } else {
            return getRecommendListWrapper(mData.items);
        }

    }

    /**
     * 如果有默认数据，把默认数据过滤掉
     * @return 可以用来展示默认勾选过滤后的列表
     */
    public List<HandleKeyboardControllerBean> getListDataWithDefaultChecked() {
        if (mData == null || mData.items == null) {
            return new ArrayList<>();
        }

        if (mData.defaultStartItem == null) {
            return mData.items;
        }

        // The iterator's own remove lets the list change while it is being walked; only the first
        // match is removed.
        Iterator<HandleKeyboardControllerBean> it = mData.items.iterator();
        while (it.hasNext()) {
            HandleKeyboardControllerBean data = it.next();
            if (data != null && data.controllerID == mData.defaultStartItem.controllerID) {
                it.remove();
                break;
            }
        }

        // Caps the result at five: 8 items left after removal give a subList of indices 0 to 4,
        // while 3 items return the list itself.
        final int firstPageSize = 5;
        List<HandleKeyboardControllerBean> dataList;
        if (mData.items.size() > firstPageSize) {
            // subList is a view backed by mData.items, so structural changes to items afterwards
            // make this view unusable.
            dataList = mData.items.subList(0, firstPageSize);
        } else {
            dataList = mData.items;
        }

        return dataList;
    }

    public static class MyControllerListBean extends BaseBean {

        /**
         * The server's total, which can differ from the size of items on this page.
         */
        @SerializedName("total")
        public int count;

        @SerializedName("list")
        public List<HandleKeyboardControllerBean> items;

        @SerializedName("start_item")
        public HandleKeyboardControllerBean defaultStartItem;

    }

}
