package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PCBean;

/**
 * Detail response whose data object is read as a single PCBean.
 */
public class PCDetailModel extends BaseModel {
    @e.e.b.y.b_2("data")
    public PCBean data;
}
