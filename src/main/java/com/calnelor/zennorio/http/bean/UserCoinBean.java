package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Current coin balance and total charged coins, both plain ints.
 */
public class UserCoinBean extends BaseBean {

    @b_2("coins")
    public int currentCoin;

    @b_2("total_charged")
    public int totalChargeCoin;

}
