package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Response to a goods purchase, echoing the bill and the coin balance afterwards.
 */
public class GoodsBuySuccessModel extends BaseModel {

    @b_2("data")
    public GoodsBuySuccessBean mData;

    /**
     * Coin counts are int, so totals above Integer.MAX_VALUE cannot be held here.
     */
    public static class GoodsBuySuccessBean extends BaseBean {
        @b_2("user_id")
        public long userID; // 用户id
        @b_2("bill_id")
        public String billID; // 账单号
        @b_2("merchandise_id")
        public String goodsID; // 商品id
        @b_2("merchandise_count")
        public int buyCount; // 商品数量
        @b_2("consume_coins")
        public int coinsCount; // 消耗球币数量
        @b_2("own_coins")
        public int currentCoins; // 球币总数
    }

}
