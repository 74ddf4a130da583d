/*
 * Marker type for a close reply; it adds nothing to the base model.
 */
package com.calnelor.zennorio.socket.response;

import com.calnelor.zennorio.bean.BaseModel;

public class SocketCloseModel extends BaseModel {
}
