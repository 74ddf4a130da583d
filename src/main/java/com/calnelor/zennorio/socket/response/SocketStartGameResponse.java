package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;

import e.e.b.y.b_2;

import java.util.List;

/**
 * Session details for connecting to the started game.
 */
public class SocketStartGameResponse extends BaseBean {
    @b_2("iplist")
    public List<SocketStartGameIp> ipList;
    @b_2("SessionId")
    public String sessionId;
    @b_2("GuestNo")
    public String guestNo;
    @b_2("HangUpStatus")
    public int hangUpStatus;
    @b_2("GameID")
    public int gameId;

    /**
     * ip is a primitive long here but a Long in SocketPoolIpBean, so a missing value reads as 0.
     */
    public static class SocketStartGameIp extends BaseBean {
        @b_2("port")
        public int port;
        @b_2("ip")
        public long ip;
        @b_2("type")
        public int type;
    }
}
