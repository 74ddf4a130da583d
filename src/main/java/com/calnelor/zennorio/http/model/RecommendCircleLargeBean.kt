/*
 * Wraps one CircleDetailBean as data for a large recommended circle.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean

data class RecommendCircleLargeBean (var data: CircleDetailBean): BaseBean()
