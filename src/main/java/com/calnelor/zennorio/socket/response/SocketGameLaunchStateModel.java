package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import e.e.b.y.b_2;

/**
 * Launch state response; its bean is also shared by the game-and-archive info message.
 */
public class SocketGameLaunchStateModel extends BaseModel {

  @b_2("data")
  public GameLaunchStateBean mData;

  /**
   * Returns 0 when "data" is missing instead of throwing a NullPointerException.
   */
  public int getState(){
      return mData == null ? 0 : mData.state;
  }


  /**
   * Renaming any key here also changes how SocketGameAndArchiveInfoModel is parsed.
   */
  public static class GameLaunchStateBean extends BaseBean {

    @b_2("State")
    public int state;
    @b_2("ArchiveId")
    public int archiveId;
    @b_2("GameID")
    public int gameId;
  }
}
