/*
 * Response wrapper for the account binding list. The data block holds binding entries, each with a
 * type code, a name, a bind time and an avatar path behind plain getters and setters.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定列表
 */
public class BindingModel extends BaseModel {

    /**
     * These fields are static, so Gson neither reads nor writes them; they hold the fixed values 1
     * and 2 for the whole class.
     */
    public static int WECHAT = 1;
    public static int QQ = 2;
    @SerializedName("data")
    public BindingBeans mData;

    public static class BindingBeans extends BaseBean {
        /**
         * The list is initialised empty, so it stays non-null when "items" is absent.
         */
        @SerializedName("items")
        public List<BindingBean> bindingBeanList = new ArrayList<>();
    }

    /**
     * Uses the same four JSON keys as UserBindDetailBean but is a separate type with accessors.
     */
    public static class BindingBean extends BaseBean {
        @SerializedName("bind_type")
        public int bindType;
        @SerializedName("bind_name")
        public String bindName;
        @SerializedName("bind_time")
        public long bindTime;
        @SerializedName("avatar_path")
        public String avatarPath;

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

        public String getBindName() {
            return bindName;
        }

        public void setBindName(String bindName) {
            this.bindName = bindName;
        }

        public long getBindTime() {
            return bindTime;
        }

        public void setBindTime(long bindTime) {
            this.bindTime = bindTime;
        }
    }
}
