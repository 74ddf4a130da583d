/*
 * Maps privilege configuration: Gson reads "data" into PrivilegeConfigListBean, whose "configs"
 * array becomes a list of entries with id, name and content.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PrivilegeConfigModel extends BaseModel {

    @SerializedName("data")
    public PrivilegeConfigListBean data;

    public static class PrivilegeConfigListBean extends BaseBean {
        /**
         * Left null, not empty, when "configs" is missing or null, so callers must check it before
         * iterating.
         */
        @SerializedName("configs")
        public List<PrivilegeConfigBean> configBeanList;
    }

    public static class  PrivilegeConfigBean extends BaseBean{
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("content")
        public String content;
    }
}
