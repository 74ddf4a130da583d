package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

/**
 * Queue number for the given game.
 */
public class SocketQueueResponse extends BaseBean {

    @b_2("GameID")
    public int gameID;
    @b_2("QueueNumber")
    public int queueNumber;
}
