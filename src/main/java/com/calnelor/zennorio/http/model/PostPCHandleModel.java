/*
 * Serializable payload for a handle layout: it holds the file id, the handle settings and a name,
 * all under the Gson keys shown.
 */
package com.calnelor.zennorio.http.model;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PostPCHandleModel implements Serializable {

    @SerializedName("file_id")
    public int controllerID;
    @SerializedName("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
    @SerializedName("name")
    public String name;

}
