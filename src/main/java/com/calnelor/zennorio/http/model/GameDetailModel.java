package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GameDetailBean;

import e.e.b.y.b_2;

public class GameDetailModel extends BaseModel {
    @b_2("data")
    public GameDetailBean mData;
}
