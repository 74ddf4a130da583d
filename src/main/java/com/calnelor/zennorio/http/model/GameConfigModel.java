package com.calnelor.zennorio.http.model;

import c.f.b.b0.b_2;

import com.zennorio.core.bean.BaseBean;
import com.zennorio.core.bean.BaseResponse;

public class GameConfigModel extends BaseResponse {
    /**
     * 游戏的公共配置信息
     */
    @b_2("data")
    public GameConfigBean data;

    /**
     * commentConfig is an object reference, so code reading commentSwitch must handle
     * commentConfig being null. The int fields read 0 when never set.
     */
    public static class GameConfigBean extends BaseBean{
        /**
         * 游戏开关
         */
        @b_2("audit_switch")
        public int gameSwitch;

        /**
         * 评论是否打开
         */
        @b_2("comment_entrance")
        public CommentConfigBean commentConfig;

        /**
         * 默认的视频协议
         */
        @b_2("default_video_proto")
        public String videoProtocol;

        /**
         *  是否勾选过用户协议
         */
        @b_2("protocol_flag")
        public int userPolicyFlag;
    }


    public static class CommentConfigBean extends BaseBean{
        /**
         * 评论开关
         */
        @b_2("on")
        public int commentSwitch;
    }
}
