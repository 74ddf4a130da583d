package com.calnelor.zennorio.http.model

import com.google.gson.annotations.SerializedName
import com.calnelor.zennorio.bean.BaseBean

//推荐圈子列表
data class RecommendCircleListBean(
    var total: Int,
    var page: Int = 1,
    @SerializedName("per_page")
    var perPage: Int = 20,
    var list: MutableList<CircleDetailBean>? = mutableListOf()
): BaseBean()
