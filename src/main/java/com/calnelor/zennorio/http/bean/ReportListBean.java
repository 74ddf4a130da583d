/*
 * Gson models for client reports: a container whose list holds BaseReportFatherBean entries, plus
 * nested report types. The list's element type has only event type, detail, time and alarm flag,
 * and the other nested classes do not extend it. BaseReportBean carries the session, link and user
 * code shared by the exception, client info, first IDR and blocking reports. The bitrate report
 * extends BaseBean and declares its own session id.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 上报数据集合类
 */
public class ReportListBean extends BaseBean {
    /**
     * 上报数据列表
     */
    @SerializedName("list")
    public List<BaseReportFatherBean> list;

    /**
     * 上报数据父类
     */
    public static class BaseReportFatherBean extends BaseBean {
        @SerializedName("event_type")
        public int eventType;
        @SerializedName("detail")
        public String reportDetail;
        @SerializedName("time")
        public long time;
        @SerializedName("send_alarm")
        public boolean sendAlarm;
    }

    /**
     * 基础上报数据类
     */
    public static class BaseReportBean extends BaseBean {
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("link_id")
        public String linkId;
        @SerializedName("user_code")
        public String userCode;
    }

    /**
     * 异常上报
     */
    public static class ExceptionReportBean extends BaseReportBean {
        @SerializedName("error_code")
        public int errorCode;
        @SerializedName("error_desc")
        public String errorDesc;
        @SerializedName("sdk_version")
        public String sdkVersion;
        /**
         * An int code here and in ClientInfoReportBean, while sdkVersion and protocol are strings.
         */
        @SerializedName("os_type")
        public int osType;
        @SerializedName("protocol")
        public String protocol;
    }

    /**
     * 客户端信息上报
     */
    public static class ClientInfoReportBean extends BaseReportBean {
        @SerializedName("client_ip")
        public String clientIp;
        @SerializedName("client_isp")
        public String clientIsp;
        @SerializedName("sdk_version")
        public String sdkVersion;
        @SerializedName("os_type")
        public int osType;
        @SerializedName("network_type")
        public int networkType;
        @SerializedName("protocol")
        public String protocol;
        @SerializedName("server_ip")
        public String serverIp;
        @SerializedName("server_port")
        public int serverPort;
    }

    /**
     * 首IDR上报
     */
    public static class FirstIDRReportBean extends BaseReportBean {
        @SerializedName("first_idr")
        public long firstIdr;
    }

    /**
     * 卡顿上报
     */
    public static class VideoBlockedReportBean extends BaseReportBean {
        /**
         * Sent as server_room_id, though the field is named poolId.
         */
        @SerializedName("server_room_id")
        public String poolId;
        @SerializedName("blocked_duration")
        public long blockedDuration;
        @SerializedName("blocked_start")
        public long blockedStart;
        /**
         * No SerializedName, so it maps to the JSON key appearTime.
         */
        public long appearTime;
    }

    /**
     * 视频接收码率信息
     */
    public static class VideoReceiveBitrateReportBean extends BaseBean {
        /**
         * Declared here because this class extends BaseBean rather than BaseReportBean.
         */
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("bitrate")
        public float bitrate;
        /**
         * Maps to the key clientTime, since it has no SerializedName.
         */
        public long clientTime;
    }
}
