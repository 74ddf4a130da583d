package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseModel

//推荐圈子列表
data class RecommendCircleListModel(var data: RecommendCircleListBean) : BaseModel()
