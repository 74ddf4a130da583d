/*
 * Gson fills this circle summary from the annotated JSON keys, and the optional nested game comes
 * from the key game.
 */
package com.calnelor.zennorio.http.model

import com.google.gson.annotations.SerializedName
import com.calnelor.zennorio.bean.BaseBean

data class CircleSimpleBean(
    @SerializedName("circle_id")
    var circleId: Int = 0,
    @SerializedName("game_id")
    var gameId: Int = 0,
    @SerializedName("name")
    var circleName: String,
    @SerializedName("cover")
    var circleCover: String,
    @SerializedName("admit_flag")
    var admitPlay: Int = 0,
    @SerializedName("follow_cnt")
    var followCnt: Int = 0,
    @SerializedName("remark_cnt")
    var commentCnt: Int = 0,
    var game: GameBean?
) : BaseBean() {
    /**
     * A positive admit_flag allows play, while zero, the default, does not.
     */
    fun isAdmitPlay(): Boolean = admitPlay > 0
}
