/*
 * Holds the weekly latest game entries; the list starts empty but the field may still be set to
 * null.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean

import java.util.ArrayList

data class WeekLatestGameListBean(
        public var list: MutableList<WeekLatestGameBean>? = ArrayList()
):BaseBean()
