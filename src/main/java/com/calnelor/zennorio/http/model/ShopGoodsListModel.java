package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop goods page. A goods entry is a GoodsDetailBean.
 */
public class ShopGoodsListModel extends BaseListModel<GoodsDetailBean> {

    public static class ShopGoodsListBeans extends BaseBean {
        // 商品列表
        @e.e.b.y.b_2("list")
        public List<GoodsDetailBean> goodsBeanList = new ArrayList<>();
        // 总数量
        @e.e.b.y.b_2("total_count")
        public int totalCount;
    }

    @e.e.b.y.b_2("data")
    public ShopGoodsListBeans mData;

    @Override
    public List<GoodsDetailBean> getListData(boolean clear) {
        // mData is dereferenced unchecked, so a response without data throws.
        return mData.goodsBeanList;
    }
}
