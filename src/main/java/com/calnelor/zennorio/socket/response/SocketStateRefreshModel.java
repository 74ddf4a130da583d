/*
 * Parses a state refresh push made of an int type code and a text body; the constants in the bean
 * name the known type codes.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketStateRefreshModel extends BaseModel {

  @SerializedName("data")
  public SocketStateRefreshBean mData;

  public static class SocketStateRefreshBean extends BaseBean {
    @SerializedName("note_type")
    public int notifyType;
    @SerializedName("info")
    public String notifyInfo;//正文

    /**
     * These constants are declared out of numeric order, and the codes in use are 1, 2, 3, 4, 6,
     * 7, 10, 11, 13 and 14, so check this set before adding a new one.
     */
    public final static int TYPE_REMAIN_TIME = 1;
    public final static int TYPE_VIP_STATE = 6;
    public final static int TYPE_NEW_DAY_COME = 7;
    public final static int TYPE_SPEED_STATE = 4;
    public final static int TYPE_BACKPACK_COUNT = 3;
    public final static int TYPE_COINS_COUNT = 2;
   //note_type 10是自动退出
    public final static int TYPE_LOGOUT_PUSH = 10;
    public final static int TYPE_ANTI_ADDICTION = 11;//防沉迷
    //新加任务更新推送&正在显示推送
    public final static int TYPE_TASK_COUNT = 13;
    //游戏以启动  存档列表更新
    public final static int ARCHIVE_LIST_UPDATE = 14;


  }
}
