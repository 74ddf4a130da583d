/*
 * Wraps a page of labels as the data field of a BaseModel response.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseModel

data class CircleLabelListModel(
    var data: CircleLabelListBean
) :BaseModel()
