/*
 * Gson reads the "data" object, but the settings inside it stay a single string.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The user's saved settings, as the JSON text the app uploaded.
 */
public class UserConfigModel extends BaseModel {

    public static class UserConfigBean extends BaseBean {
        /**
         * Still JSON text at this point; it has to be parsed again before any setting can be read.
         */
        @SerializedName("config")
        public String configData;
    }

    @SerializedName("data")
    public UserConfigBean mUserConfig;
}
