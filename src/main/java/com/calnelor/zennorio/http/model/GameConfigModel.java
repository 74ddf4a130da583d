/*
 * Gson response model whose data object holds game configuration: an integer audit_switch, a
 * nested comment_entrance object, a default video protocol string and a protocol_flag. Gson builds
 * GameConfigBean from the data key and CommentConfigBean from comment_entrance, reading its on
 * key.
 */
package com.calnelor.zennorio.http.model;

import com.google.gson.annotations.SerializedName;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

public class GameConfigModel extends BaseModel {
    /**
     * 游戏的公共配置信息
     */
    @SerializedName("data")
    public GameConfigBean data;

    public static class GameConfigBean extends BaseBean{
        /**
         * 游戏开关
         */
        @SerializedName("audit_switch")
        public int gameSwitch;

        /**
         * 评论是否打开
         */
        @SerializedName("comment_entrance")
        public CommentConfigBean commentConfig;

        /**
         * 默认的视频协议
         */
        @SerializedName("default_video_proto")
        public String videoProtocol;

        /**
         *  是否勾选过用户协议
         */
        @SerializedName("protocol_flag")
        public int userPolicyFlag;
    }


    /**
     * Typed as an object, so the JSON comment_entrance value must be an object with an on field,
     * not a bare number.
     */
    public static class CommentConfigBean extends BaseBean{
        /**
         * 评论开关
         */
        @SerializedName("on")
        public int commentSwitch;
    }
}
