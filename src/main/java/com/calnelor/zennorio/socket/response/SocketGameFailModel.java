package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Game failure response; the failing state is in the "State" key of data.
 */
public class SocketGameFailModel extends BaseModel {

  @b_2("data")
  public SocketGameFailBean mData;

  /**
   * The field name gameState differs from the JSON key "State", which the annotation maps.
   */
  public static class SocketGameFailBean extends BaseBean {
    @b_2("State")
    public int gameState;
  }
}
