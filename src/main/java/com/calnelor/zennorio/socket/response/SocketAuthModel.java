package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Response carrying the pool version; mData stays null when the message has no "data" object.
 */
public class SocketAuthModel extends BaseModel {
    @b_2("data")
    public SocketAuthBean mData;

    /**
     * The JSON key "PoolVersion" is case-sensitive and must match the server field exactly.
     */
    public static class SocketAuthBean extends BaseBean {
        @b_2("PoolVersion")
        public int poolVersion;
    }
}
