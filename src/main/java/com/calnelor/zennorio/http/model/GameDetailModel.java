/*
 * Response wrapper that maps the "data" object straight onto one game detail bean.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GameDetailBean;

import com.google.gson.annotations.SerializedName;

public class GameDetailModel extends BaseModel {
    @SerializedName("data")
    public GameDetailBean mData;
}
