package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

/**
 * Socket heartbeat payload. Its keys are capitalized ("Time", "PoolVersion"), unlike other
 * responses.
 */
public class SocketPulseModel extends BaseModel {

    public static class SocketPulseBean extends BaseBean {
        @e.e.b.y.b_2("Time")
        public int timeStamp;

        @e.e.b.y.b_2("PoolVersion")
        public int poolVersion;
    }

    @e.e.b.y.b_2("data")
    public SocketPulseBean mData;
}
