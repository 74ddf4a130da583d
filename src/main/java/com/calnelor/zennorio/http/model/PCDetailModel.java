/*
 * Maps a response whose "data" object Gson parses into a single PCBean, held in data.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PCBean;
import com.google.gson.annotations.SerializedName;

public class PCDetailModel extends BaseModel {
    @SerializedName("data")
    public PCBean data;
}
