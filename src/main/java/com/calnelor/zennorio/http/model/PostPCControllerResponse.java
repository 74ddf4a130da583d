/*
 * Maps the reply to a controller upload: Gson reads "data", and its "file_id" lands in
 * controllerID, which stays 0 when the key is absent.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PostPCControllerResponse extends BaseModel {
    @SerializedName("data")
    public PostKeyboard data;


    public static class PostKeyboard extends BaseBean {

        @SerializedName("file_id")
        public int controllerID;
    }

}
