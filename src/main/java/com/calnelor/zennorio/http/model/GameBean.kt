/*
 * Gson fills this game record, including its logo path, VIP level and highlight note, from the
 * annotated JSON keys.
 */
package com.calnelor.zennorio.http.model

import com.google.gson.annotations.SerializedName
import com.calnelor.zennorio.bean.BaseBean

data class GameBean(
    @SerializedName("id")
    var gameId: Int = 0,
    @SerializedName("display_name")
    var gameName: String,
    @SerializedName("logo_path")
    var gamePic: String,
    @SerializedName("vip_level")
    var vipLevel: Int = 0,
    @SerializedName("highlight_note")
    var gameNote: String,
) : BaseBean()
