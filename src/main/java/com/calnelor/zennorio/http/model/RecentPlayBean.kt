/*
 * Holds recently played circles, and the list starts empty yet is nullable.
 */
package com.calnelor.zennorio.http.model

import com.calnelor.zennorio.bean.BaseBean

data class RecentPlayBean(
    var list: MutableList<CircleSimpleBean>? = mutableListOf()
): BaseBean()
