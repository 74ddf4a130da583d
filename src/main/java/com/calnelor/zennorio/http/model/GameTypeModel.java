/*
 * Response model for game categories. "data" holds an "items" list in which each entry pairs a
 * numeric classify_id with a display title.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameTypeModel extends BaseModel {

    @SerializedName("data")
    public GameTypeBean data;

    public static class GameTypeBean extends BaseBean {

        @SerializedName("items")
        public List<GameTypeItemBean> items;
    }

    public static class GameTypeItemBean extends BaseBean {

        @SerializedName("classify_id")
        public int classifyId;

        /**
         * The JSON "title_app" key maps to name.
         */
        @SerializedName("title_app")
        public String name;
    }
}
