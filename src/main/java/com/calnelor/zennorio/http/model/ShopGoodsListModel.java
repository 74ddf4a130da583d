/*
 * Maps a shop goods page made of a "list" of GoodsDetailBean and a "total_count"; getListData
 * returns mData's list as it is.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ShopGoodsListModel extends BaseListModel<GoodsDetailBean> {

    /**
     * The empty-list initializer survives when "list" is absent, because Gson builds this class
     * through its no-arg constructor; an explicit JSON null still replaces it with null.
     */
    public static class ShopGoodsListBeans extends BaseBean {
        // 商品列表
        @SerializedName("list")
        public List<GoodsDetailBean> goodsBeanList = new ArrayList<>();
        // 总数量
        @SerializedName("total_count")
        public int totalCount;
    }

    @SerializedName("data")
    public ShopGoodsListBeans mData;

    @Override
    public List<GoodsDetailBean> getListData(boolean clear) {
        return mData.goodsBeanList;
    }
}
