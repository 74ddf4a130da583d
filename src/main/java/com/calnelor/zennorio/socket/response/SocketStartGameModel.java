package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Start game response wrapper.
 */
public class SocketStartGameModel extends BaseModel {
    @b_2("data")
    public SocketStartGameResponse mData;
}
