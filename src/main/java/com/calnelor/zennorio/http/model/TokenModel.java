package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.TokenBean;

public class TokenModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public TokenBean mData;
}
