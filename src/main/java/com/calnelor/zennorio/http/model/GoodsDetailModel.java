/*
 * Gson response model wrapping the merchandise detail payload found under the data key in a
 * GoodsDetailBean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailModel extends BaseModel {
    // 商城商品详情
    @SerializedName("data")
    public GoodsDetailBean mData;
}
