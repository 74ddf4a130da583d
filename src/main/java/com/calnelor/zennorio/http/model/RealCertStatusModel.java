/*
 * Maps a response whose "data" object Gson parses into a RealInfoBean, stored in mData.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.RealInfoBean;
import com.google.gson.annotations.SerializedName;

public class RealCertStatusModel extends BaseModel {

    @SerializedName("data")
    public RealInfoBean mData ;

}
