/*
 * Maps integer status codes from the streaming layer to named states.
 */
package com.calnelor.yokaplayer;

/**
 * 底层流媒体状态
 */
public enum PlayerStatus {
    UNKNOW_ERROR(-1),
    START(0),    //正常播放
    STOP(1),     //播放中已停止
    HANDSHAKE_SUCCESS(2),     //底层已经握手成功

    CONNECT_FAILED(3),

    PARAM_ERROR(3),//参数设置异常
    NETWORK_ERROR(4),
    DECODER_ERROR(5),
    CATON(6),
    RECV_FIRST_IDR(7), //接受首帧视频数据
    ;

    public int statusCode;
    PlayerStatus(int statusCode){
        this.statusCode = statusCode;
    }

    /**
     * The scan stops at the first match in declaration order, so code 3 returns CONNECT_FAILED.
     */
    public static PlayerStatus getStatusByCode(int code){
        PlayerStatus[] mStatusList = PlayerStatus.values();
        for(PlayerStatus status: mStatusList){
            if(code == status.statusCode){
                return status;
            }
        }
        // Any unmatched code, such as 42, falls back to START rather than an error status.
        return START;
    }

}
