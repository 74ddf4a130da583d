package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;

import e.e.b.y.b_2;

/**
 * Wraps the goods detail payload under the data key.
 */
public class GoodsDetailModel extends BaseModel {
    // 商城商品详情
    @b_2("data")
    public GoodsDetailBean mData;
}
