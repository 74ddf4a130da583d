/*
 * Parses a remaining time reply whose data carries both the time already spent and the time left,
 * each as a long; CostDur is bound to durationTime.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketRemainTimeModel extends BaseModel {

    @SerializedName("data")
    public SocketRemainTimeResponse mData;

    public static class SocketRemainTimeResponse extends BaseBean {
        @SerializedName("CostDur")
        public long durationTime; //游玩时长
        @SerializedName("TimeLeft")
        public long remainTime;  //剩余时长
    }
}
