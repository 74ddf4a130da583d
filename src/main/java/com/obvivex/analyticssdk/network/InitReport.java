/*
 * Sends basic device and app info as form parameters to HttpClient.deviceUrl with request mode 1,
 * and observes its own result to log success or failure.
 */
package com.obvivex.analyticssdk.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 异步请求，向服务器上报基本信息
 */
public class InitReport extends BaseAction implements Observer {
    public static final String TAG2 = "AnalyticsSdk";
    public InitReport(Context context) {
        super(context, 0);
        requestMode = 1;
        // Observing itself means each result is logged without the caller adding an observer.
        addObserver(this);
    }

    public String encode(Object o) {
        // null becomes "" rather than the text "null", and an encoding failure also gives "".
        if(o == null) return "";
        try {
            return URLEncoder.encode(String.valueOf(o), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void setParams(Object... params) {
        // Clearing first leaves no stale keys on a reused action; params must hold at least nine
        // entries in this fixed order or indexing throws.
        this.params.clear();
        this.params.put("appId", encode(params[0]));
        this.params.put("groupId", encode(params[1]));
        this.params.put("channelId", encode(params[2]));
        this.params.put("deviceId", encode(params[3]));
        this.params.put("account", encode(params[4]));
        // phone is sent only when its encoded value is non-empty, so null and "" both leave the
        // key out.
        if (!TextUtils.isEmpty(encode(params[5]))) {
            this.params.put("phone", encode(params[5]));
        }
        this.params.put("osType", encode(params[6]));
        this.params.put("deviceType", encode(params[7]));
        this.params.put("version", encode(params[8]));
    }

    @Override
    public void handleData(JSONObject data) throws Exception {

    }

    @Override
    public String getUrl() {
        String url = HttpClient.deviceUrl;
        return url;
    }

    @Override
    public void update(Observable observable, Object arg) {
        // arg must be an Integer; 0 means success, and anything else logs the result code and
        // message.
        int resultCode = (int) arg;
        if (resultCode != 0) {
            Log.e(TAG2, getResultCode() + "|" + getMessage());
        } else {
            Log.i(TAG2, "report init data success");
        }
    }
}
