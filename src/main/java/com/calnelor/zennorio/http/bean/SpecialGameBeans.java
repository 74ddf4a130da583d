package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种专区游戏集合数据
 */
public class SpecialGameBeans extends BaseBean {
    /**
     * 专区id
     */
    @SerializedName("id")
    public int specialID;
    /**
     * 专区标题
     */
    @SerializedName("title")
    public String specialTitle;
    /**
     * 专区游戏列表
     */
    @SerializedName("items")
    public List<GameBean> specialGames = new ArrayList<>();
}
