package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Queue position response.
 */
public class SocketQueueModel extends BaseModel {

    @b_2("data")
    public SocketQueueResponse mData;
}
