package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Charger status response; the state arrives as an int flag rather than a boolean.
 */
public class SocketChargerStatusModel extends BaseModel {
    @b_2("data")
    public SocketChargerStatus mData;

    /**
     * "Enable" is read into an int, so a JSON boolean value would not map onto this field.
     */
    public static class SocketChargerStatus extends BaseBean {
        @b_2("Enable")
        public int enable;
    }
}
