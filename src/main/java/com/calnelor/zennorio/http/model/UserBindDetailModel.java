/*
 * The reply's "data" field is parsed into one UserBindDetailBean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.UserBindDetailBean;
import com.google.gson.annotations.SerializedName;

/**
 * The bind made by a bind call.
 */
public class UserBindDetailModel extends BaseModel {

    @SerializedName("data")
    public UserBindDetailBean data;
}
