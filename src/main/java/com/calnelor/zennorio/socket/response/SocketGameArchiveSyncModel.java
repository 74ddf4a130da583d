/*
 * Archive sync reply; success is judged solely by the inherited mCode being 0.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

public class SocketGameArchiveSyncModel extends BaseModel {

  public boolean isSuccess() {
    return mCode == 0;
  }
}
