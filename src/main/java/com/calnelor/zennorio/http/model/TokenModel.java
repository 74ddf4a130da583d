/*
 * Maps a response whose "data" object Gson parses into a TokenBean, stored in mData.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.TokenBean;
import com.google.gson.annotations.SerializedName;

public class TokenModel extends BaseModel {

    @SerializedName("data")
    public TokenBean mData;
}
