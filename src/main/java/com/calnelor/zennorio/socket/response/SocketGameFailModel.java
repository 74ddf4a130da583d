/*
 * Gson maps a game failure reply here; its data object carries one int read from the State key and
 * stored as gameState.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketGameFailModel extends BaseModel {

  @SerializedName("data")
  public SocketGameFailBean mData;

  public static class SocketGameFailBean extends BaseBean {
    @SerializedName("State")
    public int gameState;
  }
}
