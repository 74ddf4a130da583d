package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.RealInfoBean;

/**
 * Status response whose data object is read as a RealInfoBean.
 */
public class RealCertStatusModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public RealInfoBean mData ;

}
