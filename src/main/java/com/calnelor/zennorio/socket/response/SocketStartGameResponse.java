/*
 * Data payload of a start game reply: a list of endpoints, each with a port, an ip and a type,
 * plus the session id, guest number, hang-up status and game id.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocketStartGameResponse extends BaseBean {
    @SerializedName("iplist")
    public List<SocketStartGameIp> ipList;
    @SerializedName("SessionId")
    public String sessionId;
    @SerializedName("GuestNo")
    public String guestNo;
    @SerializedName("HangUpStatus")
    public int hangUpStatus;
    @SerializedName("GameID")
    public int gameId;

    public static class SocketStartGameIp extends BaseBean {
        @SerializedName("port")
        public int port;
        /**
         * This is a primitive long, so a missing ip key leaves 0 rather than null.
         */
        @SerializedName("ip")
        public long ip;
        @SerializedName("type")
        public int type;
    }
}
