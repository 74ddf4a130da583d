/*
 * Gson-mapped entry in the weekly latest games list: a circle's id, name and cover, an admission
 * flag, and an optional nested game.
 */
package com.calnelor.zennorio.http.model

import com.google.gson.annotations.SerializedName
import com.calnelor.zennorio.bean.BaseBean

data class WeekLatestGameBean(
        @SerializedName("id") public var weekLatestId: Int = 0,
        @SerializedName("circle_id") public var circleId: Int = 0,
        @SerializedName("name") public var circleName: String,
        @SerializedName("cover") public var circleCover: String,
        @SerializedName("admit_flag") public var admitPlay: Int = 0,
        public var game: GameBean?
):BaseBean(){
    /**
     * Only an admit_flag above 0 counts as admitted, so 0 or any negative value returns false.
     */
    fun isAdmitPlay():Boolean{
        return admitPlay>0
    }
}
