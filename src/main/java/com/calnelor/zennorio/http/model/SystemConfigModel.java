/*
 * Maps the app-wide system configuration: Gson reads "data" into SystemConfigBean. That bean
 * groups charge settings, int switches, the default video protocol, a list of video parameter
 * sets, report settings and the comment entrance switch. Nested objects stay null when their keys
 * are absent, while int switches fall back to 0.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.ChargeBean;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class SystemConfigModel extends BaseModel {

    /**
     * 视频参数
     */
    public static class GameVideoConfigBean extends BaseBean {
        @SerializedName("bitrates")
        public int bitRates;
        public int width;
        public int height;
        public int quality;
        public int fps;
    }

    /**
     * 上报参数
     */
    public static class GwCfgBean extends BaseBean {
        @SerializedName("cli")
        public String client;
    }

    /**
     * 评论总入口 开关
     */
    public static class CommentConfigBean extends BaseBean{
        @SerializedName("on")
        public int commentSwitch;
    }

    /**
     * Each switch is an int rather than a boolean, so the code that consumes this bean decides how
     * nonzero values are read.
     */
    public static class SystemConfigBean extends BaseBean {
        /**
         * 计费开关
         */
        @SerializedName("charge_enable")
        public ChargeBean chargeBean;

        /**
         * 用户协议弹窗标记
         */
        @SerializedName("protocol_flag")
        public int userPolicyFlag;

        /**
         * 游戏设置页开关
         */
        @SerializedName("audit_switch")
        public int gameSwitch;

        /**
         * 视频协议
         */
        @SerializedName("default_video_proto")
        public String videoProtocol;

        /**
         * 视频参数
         */
        @SerializedName("video_cfg")
        public ArrayList<GameVideoConfigBean> videoCfgBean;

        /**
         * 上报参数
         */
        @SerializedName("gw_cfg")
        public GwCfgBean gwCfgBean;

        /**
         * RTC埋点接口细分
         */
        @SerializedName("realtime_data_collection_switch")
        public int realtimeDataCollectSwitch;
        /**
         * 数据收集开关
         */
        @SerializedName("data_collection_switch")
        public int dataCollectSwitch;
        /**
         * 青少年弹窗开关
         */
        @SerializedName("kid_guard_switch")
        public int youthDialogSwitch;
        /**
         * 评论入口总开关
         */
        @SerializedName("comment_entrance")
        public CommentConfigBean commentConfig;
    }

    @SerializedName("data")
    public SystemConfigBean data;
}
