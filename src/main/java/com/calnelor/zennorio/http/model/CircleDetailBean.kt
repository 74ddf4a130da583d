/*
 * Holds one circle's details parsed from JSON, where each Gson annotation maps a server key to a
 * differently named Kotlin property.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Keys without annotations, such as summary, owner, game and slogan, match by property name;
 * counts and flags are Int with a 0 default, and sug_score stays a String.
 */
data class CircleDetailBean(
    @SerializedName("id")
    var circleId: Int = 0,
    @SerializedName("game_id")
    var gameId: Int = 0,
    @SerializedName("name")
    var circleName: String,
    @SerializedName("owner_code")
    var ownerCode: String,
    @SerializedName("category")
    var category: Int,
    var summary: String,
    @SerializedName("cover")
    var circleCover: String,
    @SerializedName("sug_score")
    var score: String,
    @SerializedName("follow_cnt")
    var followCnt: Int = 0,
    @SerializedName("remark_cnt")
    var commentCnt: Int = 0,
    @SerializedName("sub_flag")
    var recommendFlag: Int = 0,
    var owner: CircleOwnerBean?, //owner相关数据
    var game: GameBean?, //游戏相关数据
    var slogan: String,           //标语
    @SerializedName("images")
    var circleImages: MutableList<String>? = mutableListOf(),  //详情图片


    @SerializedName("admit_flag")
    var admitPlay: Int = 0,            //是否允许非会员玩家玩

    @SerializedName("follow_flag")
    var joinFlag: Int = 0,              //当前用户是否加入该圈子
) : BaseBean()
