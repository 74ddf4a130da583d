/*
 * Response model whose "data" object is parsed into a UserInfoBean held in mData.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.http.bean.UserInfoBean;

public class UserInfoModel extends BaseModel {

    @SerializedName("data")
    public UserInfoBean mData;
}
