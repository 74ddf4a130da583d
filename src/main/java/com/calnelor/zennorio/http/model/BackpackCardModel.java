/*
 * Response wrapper that maps the "data" object straight onto one backpack card bean, which stays
 * null when the key is absent.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.BackpackCardBean;

import com.google.gson.annotations.SerializedName;

public class BackpackCardModel extends BaseModel {
    @SerializedName("data")
    public BackpackCardBean backpackCardBean;
}
