package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.LoginBean;

import e.e.b.y.b_2;

/**
 * Wraps the login payload under the data key.
 */
public class LoginModel extends BaseModel {
    @b_2("data")
    public LoginBean mData;
}
