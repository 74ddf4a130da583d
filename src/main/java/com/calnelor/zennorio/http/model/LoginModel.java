/*
 * Gson response model wrapping the login payload found under the data key in a LoginBean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.LoginBean;

import com.google.gson.annotations.SerializedName;

public class LoginModel extends BaseModel {
    @SerializedName("data")
    public LoginBean mData;
}
