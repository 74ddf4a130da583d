/*
 * Parses a game launch state reply into a bean holding the state, archive id and game id; the game
 * and archive info model reuses this same bean.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SocketGameLaunchStateModel extends BaseModel {

  @SerializedName("data")
  public GameLaunchStateBean mData;

  public int getState(){
      return mData == null ? 0 : mData.state;
  }


  public static class GameLaunchStateBean extends BaseBean {

    @SerializedName("State")
    public int state;
    @SerializedName("ArchiveId")
    public int archiveId;
    @SerializedName("GameID")
    public int gameId;
  }
}
