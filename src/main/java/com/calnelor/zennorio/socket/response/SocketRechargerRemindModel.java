/*
 * Parses a recharge reminder reply whose data gives a reminder type and the time left; the
 * TimeLeft key is bound to the remainTime field.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketRechargerRemindModel extends BaseModel {

    @SerializedName("data")
    public SocketRechargerRemindBean mData;

    public static class SocketRechargerRemindBean extends BaseBean {
        @SerializedName("RemindType")
        public int remindType;//0距离套餐失效还有X分钟
        @SerializedName("TimeLeft")
        public long remainTime;//XX秒
    }
}
