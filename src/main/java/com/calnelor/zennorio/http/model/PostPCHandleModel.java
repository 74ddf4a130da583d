package com.calnelor.zennorio.http.model;

import java.io.Serializable;

/**
 * Request body for a handle layout. file_id identifies the stored file and name labels it.
 */
public class PostPCHandleModel implements Serializable {

    @e.e.b.y.b_2("file_id")
    public int controllerID;
    @e.e.b.y.b_2("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
    @e.e.b.y.b_2("name")
    public String name;

}
