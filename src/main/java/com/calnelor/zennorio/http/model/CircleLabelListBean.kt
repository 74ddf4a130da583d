/*
 * Holds one page of category labels plus the total count; page and per_page default to 1 and 20.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class CircleLabelListBean(
    var total:Int,
    var page: Int = 1,
    @SerializedName("per_page")
    var perPage: Int = 20,
    var list: MutableList<CircleLabelBean>? = mutableListOf()
) :BaseBean(){

}
