/*
 * Gson model for one board message on the main tab, holding a numeric type, a URL and title text.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class MainBoardBean extends BaseBean {

    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;

    /**
     * The JSON "title" key maps to boardText.
     */
    @SerializedName("title")
    public String boardText;
}
