/*
 * Parses the response's "data" object into a RealInfoBean held in mData, using Gson.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.RealInfoBean;
import com.google.gson.annotations.SerializedName;

public class RealInfoModel extends BaseModel {

    @SerializedName("data")
    public RealInfoBean mData;
}
