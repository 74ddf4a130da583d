/*
 * Gson model for the reply to a merchandise purchase: the data object holds the buyer id, the bill
 * number, the merchandise id and count, the coins consumed and the user's total coins as reported
 * by the server.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GoodsBuySuccessModel extends BaseModel {

    @SerializedName("data")
    public GoodsBuySuccessBean mData;

    public static class GoodsBuySuccessBean extends BaseBean {
        /**
         * userID is a long while the bill and merchandise ids are strings, matching the JSON types
         * Gson must read.
         */
        @SerializedName("user_id")
        public long userID; // 用户id
        @SerializedName("bill_id")
        public String billID; // 账单号
        @SerializedName("merchandise_id")
        public String goodsID; // 商品id
        @SerializedName("merchandise_count")
        public int buyCount; // 商品数量
        @SerializedName("consume_coins")
        public int coinsCount; // 消耗球币数量
        @SerializedName("own_coins")
        public int currentCoins; // 球币总数
    }

}
