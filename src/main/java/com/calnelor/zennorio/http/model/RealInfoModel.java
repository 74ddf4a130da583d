package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.RealInfoBean;

/**
 * Info response that also reads data as a RealInfoBean, the same shape as the status response.
 */
public class RealInfoModel extends BaseModel {

    @e.e.b.y.b_2("data")
    public RealInfoBean mData;
}
