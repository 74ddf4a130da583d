/*
 * Coin block: Gson reads the current coins from "coins" and the total charged from
 * "total_charged", both as ints.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserCoinBean extends BaseBean {

    @SerializedName("coins")
    public int currentCoin;

    @SerializedName("total_charged")
    public int totalChargeCoin;

}
