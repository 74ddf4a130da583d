/*
 * Gson maps a get pool reply onto this model; its data object carries one pool id, kept as a
 * string.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketGetPoolModel extends BaseModel {

  @SerializedName("data")
  public SocketGetPoolBean data;

  public static class SocketGetPoolBean extends BaseBean {
    // 池子id
    @SerializedName("PoolID")
    public String poolId;
  }
}
