/*
 * Response model for an image upload, whose "data" object carries the "url" string sent back by
 * the server.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ImageUploadModel extends BaseModel {

    @SerializedName("data")
    public ImageUploadBean data;

    public static class ImageUploadBean extends BaseBean {

        @SerializedName("url")
        public String url;
    }
}
