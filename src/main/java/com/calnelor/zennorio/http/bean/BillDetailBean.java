package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 消费详情Bean
 */
public class BillDetailBean extends BaseBean {
    /**
     * 商品名
     */
    @SerializedName("merchandise_name")
    public String goodsName;
    /**
     * 购买数量
     */
    @SerializedName("merchandise_count")
    public int buySum;
    /**
     * 消费币数
     */
    @SerializedName("consume_coins")
    public int useCoins;
    /**
     * 购买时间
     */
    @SerializedName("bill_time")
    public long billTime;
    /**
     * 订单号
     */
    @SerializedName("bill_id")
    public String billID;
}
