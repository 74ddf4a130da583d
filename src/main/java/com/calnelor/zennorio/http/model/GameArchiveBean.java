/*
 * One game save entry. Every field has an initial value, so when Gson builds it through the
 * implicit no-arg constructor, any key the JSON omits leaves zero, false or an empty string.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏存档数据
 */
public class GameArchiveBean extends BaseBean {

    public int id = 0;

    public int size = 0;

    public String path = "";

    public String title = "";

    @SerializedName("is_zhima")
    public boolean isZhiMa = false;

    @SerializedName("game_name")
    public String gameName = "";

    public String ver = "";


}
