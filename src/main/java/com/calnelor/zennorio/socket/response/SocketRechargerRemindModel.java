package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Recharge reminder before the plan expires.
 */
public class SocketRechargerRemindModel extends BaseModel {

    @b_2("data")
    public SocketRechargerRemindBean mData;

    /**
     * TimeLeft is in seconds; 300 means five minutes left.
     */
    public static class SocketRechargerRemindBean extends BaseBean {
        @b_2("RemindType")
        public int remindType;//0距离套餐失效还有X分钟
        @b_2("TimeLeft")
        public long remainTime;//XX秒
    }
}
