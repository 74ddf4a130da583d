package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Reply naming the assigned pool.
 */
public class SocketGetPoolModel extends BaseModel {

  @b_2("data")
  public SocketGetPoolBean data;

  /**
   * Pool ids are strings here and must match the String poolId used in other messages.
   */
  public static class SocketGetPoolBean extends BaseBean {
    // 池子id
    @b_2("PoolID")
    public String poolId;
  }
}
