package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

/**
 * Reply to a controller upload. data.file_id is read into controllerID.
 */
public class PostPCControllerResponse extends BaseModel {
    @e.e.b.y.b_2("data")
    public PostKeyboard data;


    public static class PostKeyboard extends BaseBean {

        @e.e.b.y.b_2("file_id")
        public int controllerID;
    }

}
