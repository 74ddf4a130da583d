package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * 游戏存档数据
 */
public class GameArchiveBean extends BaseBean {

    /**
     * Defaults are zero and empty strings so unset fields are never null.
     */
    public int id = 0;

    public int size = 0;

    public String path = "";

    public String title = "";

    @b_2("is_zhima")
    public boolean isZhiMa = false;

    @b_2("game_name")
    public String gameName = "";

    public String ver = "";


}
