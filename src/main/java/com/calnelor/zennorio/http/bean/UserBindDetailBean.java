/*
 * One entry of the bind list, filled by Gson with a numeric bind type, a display name, a bind time
 * as a long and an avatar path.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserBindDetailBean extends BaseBean {
    @SerializedName("bind_type")
    public int bindType;
    @SerializedName("bind_name")
    public String bindName;
    @SerializedName("bind_time")
    public long bindTime;
    @SerializedName("avatar_path")
    public String avatarPath;
}
