package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Play time and remaining time.
 */
public class SocketRemainTimeModel extends BaseModel {

    @b_2("data")
    public SocketRemainTimeResponse mData;

    /**
     * Both keys are read into longs and default to 0 when absent.
     */
    public static class SocketRemainTimeResponse extends BaseBean {
        @b_2("CostDur")
        public long durationTime; //游玩时长
        @b_2("TimeLeft")
        public long remainTime;  //剩余时长
    }
}
