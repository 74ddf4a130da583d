package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情
 */
public class GoodsDetailBean extends BaseBean {
    /**
     * 商品id
     */
    @SerializedName("id")
    public int goodsId;
    /**
     * 商品名称
     */
    @SerializedName("name")
    public String goodsName;
    /**
     * 商品说明
     */
    @SerializedName("explain")
    public String explain;
    /**
     * 商品slogan
     */
    @SerializedName("slogan")
    public String slogan;
    /**
     * 商品图片地址
     */
    @SerializedName("app_picture")
    public String goodsPic;
    /**
     * 当前是否上架
     */
    @SerializedName("put_status")
    public int available;
    /**
     * 原价
     */
    @SerializedName("original_price")
    public int originalPrice;
    /**
     * 现价
     */
    @SerializedName("current_price")
    public int presentPrice;
    /**
     * 首购价格
     */
    @SerializedName("first_price")
    public int firstBuyPrice;
    /**
     * 第一次购买标志
     */
    @SerializedName("first_purchase")
    public boolean isFirstBuy = true;
    /**
     * 库存
     */
    @SerializedName("quantity")
    public int goodsSum;
}
