package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Maintenance notice; status 1 means the system is under maintenance.
 */
public class SocketMaintainModel extends BaseModel {

    @b_2("data")
    public SocketMaintainBean data;

    /**
     * A missing Status reads as 0, the same as not under maintenance.
     */
    public static class SocketMaintainBean extends BaseBean {
        @b_2("Status")
        public int status;//1系统已维护
    }
}
