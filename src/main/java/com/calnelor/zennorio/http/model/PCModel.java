package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PCBeans;

/**
 * List response whose data object is read as one PCBeans wrapper.
 */
public class PCModel extends BaseModel {
    @e.e.b.y.b_2("data")
    public PCBeans data;

}
