/*
 * Maps a response whose "data" object Gson parses into a PersonalPageBean, stored in mData.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.PersonalPageBean;
import com.google.gson.annotations.SerializedName;

public class PersonalPageModel extends BaseModel {

    @SerializedName("data")
    public PersonalPageBean mData;

}
