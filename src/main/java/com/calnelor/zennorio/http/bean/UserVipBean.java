/*
 * Membership block parsed by Gson. Its two methods derive the status from vipLevel and isOverdue
 * alone, never from the unannotated isVip and vipStatus fields.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserVipBean extends BaseBean {
    @SerializedName("expiration")
    public int expirationTime;

    @SerializedName("expired")
    public boolean isOverdue;

    @SerializedName("user_id")
    public long userID;

    @SerializedName("vip_level")
    public int vipLevel;

    public boolean isVip;

    public int vipStatus;

    /**
     * Returns 0 when vipLevel is zero or below, otherwise 2 if expired and 1 if not. For example,
     * level 3 and expired gives 2, while level 0 gives 0 whatever the expired flag says.
     */
    public int getVipStatus() {
        if (vipLevel <= 0) {
            return 0;
        }
        if (isOverdue) {
            return 2;
        }
        return 1;
    }

    public boolean isVip() {
        if (vipLevel <= 0) {
            return false;
        }
        return !isOverdue;
    }
}
