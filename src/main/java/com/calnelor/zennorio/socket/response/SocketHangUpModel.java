/*
 * Parses a hang-up reply whose data object reports an action code and a status code.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketHangUpModel extends BaseModel {

  @SerializedName("data")
  public SocketHangUpBean mData;

  public static class SocketHangUpBean extends BaseBean {
    @SerializedName("Action")
    public int action;// 1表示上线 2表示下线
    /**
     * A missing key leaves this at 0, which reads as online.
     */
    @SerializedName("Status")
    public int status;// 0表示在线 非0表示离线
  }
}
