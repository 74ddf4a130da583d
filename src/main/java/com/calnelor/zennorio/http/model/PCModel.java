/*
 * Maps a response whose "data" payload Gson parses into one PCBeans object, held in data.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PCBeans;
import com.google.gson.annotations.SerializedName;

public class PCModel extends BaseModel {
    @SerializedName("data")
    public PCBeans data;

}
