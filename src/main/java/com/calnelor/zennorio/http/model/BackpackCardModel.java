package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.BackpackCardBean;

import e.e.b.y.b_2;

/**
 * Single backpack card response; data may be null.
 */
public class BackpackCardModel extends BaseModel {
    @b_2("data")
    public BackpackCardBean backpackCardBean;
}
