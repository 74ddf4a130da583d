/*
 * Gson model for one carousel image on the main tab, holding its picture URL, a type code and a
 * target value.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class MainLoopImageBean extends BaseBean {

    @SerializedName("pic_path")
    public String picUrl;

    @SerializedName("type")
    public int type;

    /**
     * The JSON "url" value is stored in the field named gameID.
     */
    @SerializedName("url")
    public String gameID;
}
