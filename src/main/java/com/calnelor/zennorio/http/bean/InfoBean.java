/*
 * Gson model for one news entry, mapping JSON keys such as "title", "source", "pic_path" and
 * "extime" onto fields whose names differ from those keys.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class InfoBean extends BaseBean {

    @SerializedName("title")
    public String infoTitle;
    /**
     * The JSON "source" value is stored in infoMsg.
     */
    @SerializedName("source")
    public String infoMsg;
    @SerializedName("pic_path")
    public String infoImage;
    @SerializedName("read_count")
    public int infoReadCount;
    @SerializedName("summary")
    public String infoSummary;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("extime")
    public String exTime;
    @SerializedName("news_url")
    public String newsUrl;
}
