/*
 * Gson reads the whole user record from the reply's "data" field into one UserAllBean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.UserAllBean;
import com.google.gson.annotations.SerializedName;

/**
 * Everything about one user in one reply: info, binds, coins, tasks, time, VIP.
 */
public class UserAllModel extends BaseModel {

    @SerializedName("data")
    public UserAllBean mData;
}
