/*
 * Gson fills this circle owner record from the annotated JSON keys.
 */
package com.calnelor.zennorio.http.model

import com.google.gson.annotations.SerializedName
import com.calnelor.zennorio.bean.BaseBean

data class CircleOwnerBean(
    @SerializedName("user_code")
    var userCode: String,
    @SerializedName("nick_name")
    var nickName: String,
    @SerializedName("avatar_path")
    var avatar: String,
    @SerializedName("follow_flag")
    var followFlag: Int
) : BaseBean() {
    /**
     * Any positive follow_flag, such as 2, counts as followed.
     */
    fun isFollowed(): Boolean = followFlag > 0
}
