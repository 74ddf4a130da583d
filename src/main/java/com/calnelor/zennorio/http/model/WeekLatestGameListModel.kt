/*
 * Response model whose non-null data field carries the weekly latest game list.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseModel

data class WeekLatestGameListModel(
        public var data: WeekLatestGameListBean
):BaseModel()
