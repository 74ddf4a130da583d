/*
 * Gson model of one backpack card: name, id, expiry, type, use state and extra tips. backpackTips
 * has no SerializedName, so Gson maps it by its own field name.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 背包卡数据
 */
public class BackpackCardBean extends BaseBean {
    /**
     * Codes for useState: 0 unused, 1 expired, 2 used.
     */
    public static final int BACKPACK_USED_NO_USE = 0;
    public static final int BACKPACK_USED_EXPIRE = 1;
    public static final int BACKPACK_USED_HAVE_USE = 2;
    /**
     * Codes compared with backpackType.
     */
    public static final int BACKPACK_TYPE_TIME = 1;
    public static final int BACKPACK_TYPE_SPEED_TIME = 2;
    public static final int BACKPACK_TYPE_VIP = 4;

    /**
     * 卡名
     */
    @SerializedName("name")
    public String backpackName;
    /**
     * 卡id
     */
    @SerializedName("pid")
    public int backpackID;
    /**
     * 卡过期时间
     */
    @SerializedName("exp_at")
    public int backpackTimeStamp;
    /**
     * 卡类型
     */
    @SerializedName("type")
    public int backpackType;
    /**
     * 使用状态  0没使用 1过期  2已经使用
     */
    @SerializedName("state")
    public int useState;
    /**
     * 卡额外Tips
     */
    @SerializedName("eff")
    public String extraInfo;
    /**
     * 卡描述文字
     */
    public String backpackTips;
}
