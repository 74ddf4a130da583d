/*
 * Singleton that builds streaming-session telemetry (exceptions, first IDR time, client info,
 * video stalls and receive bitrate), serializes each record to JSON with Gson, wraps the strings
 * in a ReportListBean and sends it either to the local event tracker or through the API client.
 * Session fields such as sessionId, linkId, sdkVersion and the address fields are public and are
 * copied into each record when it is built, so callers set them before reporting. Stall and
 * bitrate samples are buffered in lists and sent in batches once enough have gathered.
 */
package com.calnelor.core.utils;


import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.ReportListBean;

import app.analytics.EventTracker;
import lib.cloudgame.app.connectivity.NetworkCallback;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public enum ReportInfoHelper {

    INSTANCE;

    /**
     * Event type codes written into each BaseReportFatherBean.eventType; reportException takes its
     * type from the caller instead.
     */
    public final int BlackScreen = 1;
    public final int Disconnect = 2;
    public final int ConnectFailed = 3;
    public final int VideoBlocked = 4;
    public final int FirstIDR = 10;
    public final int ClientInfo = 14;
    public final int VideoReceiveBitrate = 18;

    /**
     * Batch sizes at which buffered stall and bitrate samples are sent.
     */
    public final static int VIDEO_BLOCKED_NUM = 3;
    public final static int VIDEO_RECEIVE_BITRATE_NUM = 20;

    /**
     * Created lazily by the first call to the matching IfNeed method.
     */
    public List<ReportListBean.VideoBlockedReportBean> videoBlockedList;
    public List<ReportListBean.VideoReceiveBitrateReportBean> videoReceiveBitrateList;

    public String sessionId;
    /**
     * Reports carry "0" until a caller assigns a link id.
     */
    public String linkId = "0";
    public String sdkVersion;
    public String protocol;

    public String clientIp;
    public String serverIp;
    public int serverPort;
    public String clientIsp;

    /**
     * Runs when INSTANCE is first touched, so ZennoRioApplication.instance must already be set by
     * then.
     */
    private ReportInfoHelper() {
        NetworkCallback.register(ZennoRioApplication.instance);
    }

    public void reportException(int eventType, int errorCode, String errorDesc) {
        ReportListBean.ExceptionReportBean bean = new ReportListBean.ExceptionReportBean();
        // The user code is read from preferences on every report and is "" when none is stored.
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        bean.userCode = userCode;
        bean.sessionId = sessionId;
        bean.linkId = linkId;
        bean.errorCode = errorCode;
        bean.errorDesc = errorDesc;
        // osType is fixed at 1 in both exception and client-info reports.
        bean.osType = 1;
        bean.sdkVersion = sdkVersion;
        bean.protocol = protocol;

        Gson jsonSerializer = new Gson();
        String report = jsonSerializer.toJson(bean);
        // A single record becomes a one-entry report list.
        doReport(createReportListBean(eventType, new String[] { report }));
    }

    public void reportFirstIDR(long firstIDR) {
        ReportListBean.FirstIDRReportBean bean = new ReportListBean.FirstIDRReportBean();
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        bean.userCode = userCode;
        bean.sessionId = sessionId;
        bean.linkId = linkId;
        bean.firstIdr = firstIDR;
        Gson jsonSerializer = new Gson();
        String report = jsonSerializer.toJson(bean);
        doReport(createReportListBean(FirstIDR, new String[] { report }));
    }

    /**
     * Keeps a window of up to three stalls and counts a lag when all three appeared within 60 s.
     * Example: stalls buffered at 0 s, 30 s and 50 s span 50 s, so they are reported, the listener
     * fires and the window empties; at 0 s, 40 s and 70 s the span is 70 s, so only the oldest is
     * dropped and the next stall is checked against 40 s and 70 s.
     */
    public void reportVideoBlockedIfNeed(long videoBlockedStartTime, long blockedDuration, String videoStream, LagListener lagListener) {
        if (videoBlockedList == null) {
            videoBlockedList = new ArrayList<>();
        }

        addVideoBlocked(videoBlockedStartTime, blockedDuration, videoStream);

        if (videoBlockedList.size() == VIDEO_BLOCKED_NUM) {
            // The span uses appearTime, the wall-clock time of buffering, not the stall start time
            // passed in.
            long time = videoBlockedList.get(videoBlockedList.size() - 1).appearTime - videoBlockedList.get(0).appearTime;
            // The test is strictly greater than 60000 ms, so three stalls spanning exactly one
            // minute still count as lag.
            if (time > 60 * 1000) {
                videoBlockedList.remove(0);
            } else {
                // The report must be built before the list is cleared, because doReportLag reads
                // the three buffered entries.
                doReportLag();


                if (lagListener != null) {
                    lagListener.onLag();
                }

                videoBlockedList.clear();
            }
        }
    }

    /**
     * Every 20th buffered sample triggers one batch report of all 20, after which the buffer
     * starts again from empty.
     */
    public void reportVideoReceiveBitrateIfNeed(float bitrate, long clientTime) {

        if (videoReceiveBitrateList == null) {
            videoReceiveBitrateList = new ArrayList<>();
        }

        addVideoReceiveBitrate(bitrate, clientTime);

        videoReceiveBitrateList.size();


        // Equality is enough because the list is cleared each time it reaches the batch size.
        if (videoReceiveBitrateList.size() == VIDEO_RECEIVE_BITRATE_NUM) {
            doReportBitrate();

            videoReceiveBitrateList.clear();
        }
    }

    /**
     * Drops a partial batch without sending it.
     */
    public void clearVideoReceiveBitrateList() {
        if (videoReceiveBitrateList != null && videoReceiveBitrateList.size() > 0) {
            videoReceiveBitrateList.clear();
        }
    }

    private void addVideoBlocked(long videoBlockedStartTime, long blockedDuration, String videoStream) {
        ReportListBean.VideoBlockedReportBean bean = new ReportListBean.VideoBlockedReportBean();
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        bean.userCode = userCode;
        bean.sessionId = sessionId;
        bean.linkId = linkId;
        bean.blockedDuration = blockedDuration;
        bean.blockedStart = videoBlockedStartTime;
        bean.poolId = videoStream;
        // Stamped at the moment of buffering; reportVideoBlockedIfNeed compares these stamps.
        bean.appearTime = System.currentTimeMillis();

        videoBlockedList.add(bean);
    }

    /**
     * Bitrate samples carry only the session id, bitrate and client time, with no user code or
     * link id.
     */
    private void addVideoReceiveBitrate(float bitrate, long clientTime) {
        ReportListBean.VideoReceiveBitrateReportBean bean = new ReportListBean.VideoReceiveBitrateReportBean();
        bean.sessionId = sessionId;
        bean.bitrate = bitrate;
        bean.clientTime = clientTime;

        videoReceiveBitrateList.add(bean);
    }

    public void reportClientInfo() {
        ReportListBean.ClientInfoReportBean bean = new ReportListBean.ClientInfoReportBean();
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        bean.userCode = userCode;
        bean.sessionId = sessionId;
        bean.linkId = linkId;
        bean.osType = 1;
        bean.sdkVersion = sdkVersion;
        bean.protocol = protocol;
        bean.clientIp = clientIp;
        bean.serverIp = serverIp;
        bean.serverPort = serverPort;
        bean.clientIsp = clientIsp;
        // The network type comes from the NetworkCallback registered in the constructor.
        bean.networkType = NetworkCallback.networkType;

        Gson jsonSerializer = new Gson();
        String report = jsonSerializer.toJson(bean);
        doReport(createReportListBean(ClientInfo, new String[] { report }));
    }

    private void doReportLag() {

        Gson jsonSerializer = new Gson();
        // The fixed array size relies on the list holding exactly VIDEO_BLOCKED_NUM entries, which
        // reportVideoBlockedIfNeed ensures before calling.
        String[] reports = new String[VIDEO_BLOCKED_NUM];
        for (int i = 0; i < VIDEO_BLOCKED_NUM; i++) {
            String report = jsonSerializer.toJson(videoBlockedList.get(i));
            reports[i] = report;
        }

        doReport(createReportListBean(VideoBlocked, reports));
    }

    private void doReportBitrate() {
        Gson jsonSerializer = new Gson();
        String[] reports = new String[VIDEO_RECEIVE_BITRATE_NUM];
        for (int i = 0; i < VIDEO_RECEIVE_BITRATE_NUM; i++) {
            String report = jsonSerializer.toJson(videoReceiveBitrateList.get(i));
            reports[i] = report;
        }

        doReport(createReportListBean(VideoReceiveBitrate, reports));
    }

    private void doReport(ReportListBean reportListBean) {

        // With local analytics on, the whole report list is logged as one JSON event with id 256;
        // otherwise it is posted asynchronously through the API service.
        if (EventTracker.useLocalAnalytics) {
            Gson jsonSerializer = new Gson();
            String report = jsonSerializer.toJson(reportListBean);
            EventTracker.Holder.INSTANCE.logEvent((short) 256, report);
        } else {
            ApiClient.ApiClientHolder.instance.getService()
                    .reportData(reportListBean)
                    .enqueue(new ApiCallback<BaseModel>() {
                        // Neither callback changes any state, so a failed upload is not retried.
                        @Override
                        public void onSuccess(BaseModel t) {
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            String msg = apiError.message;
                        }
                    });
        }
    }

    /**
     * Wraps each JSON string in its own BaseReportFatherBean with the given event type and
     * sendAlarm false, in array order.
     */
    private ReportListBean createReportListBean(int eventType, String[] al) {

        ArrayList<ReportListBean.BaseReportFatherBean> list = new ArrayList<>();

        for (String s : al) {
            ReportListBean.BaseReportFatherBean baseReportFatherBean = new ReportListBean.BaseReportFatherBean();
            baseReportFatherBean.eventType = eventType;
            baseReportFatherBean.sendAlarm = false;
            baseReportFatherBean.reportDetail = s;

            // Bitrate entries also get a top-level time parsed back from their JSON; for example a
            // detail containing "clientTime":1234 sets time to 1234.
            if (eventType == VideoReceiveBitrate) {
                try {
                    long time = new JSONObject(s).getLong("clientTime");
                    baseReportFatherBean.time = time;
                } catch (Exception e) {
                    e.getMessage();

                }
            }

            list.add(baseReportFatherBean);
        }
        ReportListBean reportListBean = new ReportListBean();
        reportListBean.list = list;
        return reportListBean;
    }

    /**
     * Called synchronously, right after a lag batch has been queued for reporting.
     */
    public interface LagListener {
        void onLag();
    }
}
