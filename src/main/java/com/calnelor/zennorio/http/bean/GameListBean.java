package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏列表Bean
 */
public class GameListBean extends BaseBean {
    /**
     * 游戏列表
     */
    @SerializedName("items")
    public List<GameBean> gameList;
}
