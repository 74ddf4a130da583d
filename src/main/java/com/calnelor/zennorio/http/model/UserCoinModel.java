/*
 * The balance arrives in the reply's "data" field as a UserCoinBean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.UserCoinBean;
import com.google.gson.annotations.SerializedName;

/**
 * The user's coin balance.
 */
public class UserCoinModel extends BaseModel {

    @SerializedName("data")
    public UserCoinBean mData;
}
