/*
 * Wraps a RecentPlayBean as the data payload of a BaseModel response.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseModel

data class RecentPlayModel(var data: RecentPlayBean): BaseModel()
