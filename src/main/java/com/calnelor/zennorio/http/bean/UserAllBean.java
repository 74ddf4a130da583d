package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Aggregate of the user's profile, bindings, coins, tasks, pack count, duration, VIP and speed
 * data; any nested bean may be null.
 */
public class UserAllBean extends BaseBean {

    @b_2("info")
    public UserInfoBean userInfoBean;

    /**
     * Holds a list of bind entries, not a single binding.
     */
    @b_2("bind")
    public UserBindBean userBindBean;

    @b_2("coin")
    public UserCoinBean userCoinBean;

    @b_2("task_info")
    public UserTaskBean userTaskBean;

    @b_2("pack_count")
    public int packCount;

    @b_2("duration")
    public UserDurationBean userDurationBean;

    @b_2("vip_info")
    public UserVipBean userVipBean;

    @b_2("speed")
    public UserSpeedBean userSpeedBean;

    @b_2("timestamp")
    public long timestamp;

}
