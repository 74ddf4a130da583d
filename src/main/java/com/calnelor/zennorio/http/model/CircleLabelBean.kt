/*
 * Describes one circle category label parsed from JSON, with a check for whether it is hot.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CircleLabelBean(
    @SerializedName("cate_id")
    var classId: Int,
    var name:String,
    var summary:String,
    @SerializedName("img_path")
    var imgPath:String,
    var disable:Int,
    var hot:Int
) :BaseBean()
{
    fun isHot(): Boolean {
        // Any positive hot value counts as hot; zero or negative does not.
        return hot > 0
    }
}
