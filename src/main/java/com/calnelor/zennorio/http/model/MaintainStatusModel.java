/*
 * Gson model for the maintenance check: data holds a status integer and the text to show.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class MaintainStatusModel extends BaseModel {

    @SerializedName("data")
    public MaintainStatusBean data;

    public static class MaintainStatusBean extends BaseBean {

        /**
         * Compare with MAINTAIN_ING (1) and MAINTAIN_OK (0); a missing status parses as 0, which
         * reads as normal.
         */
        @SerializedName("status")
        public int status; //状态: [1 维护中] [0 正常]

        @SerializedName("content_app")
        public String content; // 维护信息文本
        
        public static final int MAINTAIN_ING = 1;

        public static final int MAINTAIN_OK = 0;

    }

}
