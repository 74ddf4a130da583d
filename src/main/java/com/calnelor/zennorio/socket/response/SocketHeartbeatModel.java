package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Heartbeat reply with the server time.
 */
public class SocketHeartbeatModel extends BaseModel {

    @b_2("data")
    public SocketHeartbeatBean mData;

    /**
     * Time is a long, so large epoch values do not overflow an int.
     */
    public static class SocketHeartbeatBean extends BaseBean {
        @b_2("Time")
        public long time;
    }
}
