package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行游戏集合数据
 */
public class TopGameBeans extends BaseBean {
    /**
     * 排行游戏列表
     */
    @SerializedName("arrays")
    public List<GameBean> rankGames = new ArrayList<>();
}
