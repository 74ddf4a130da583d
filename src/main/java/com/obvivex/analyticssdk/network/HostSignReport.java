/*
 * A GET request of type 4. setParams takes key, expire and sign in that order and turns them into
 * the query. handleData stores expire under key through HostIpStore when the server answered code
 * 0.
 */
package com.obvivex.analyticssdk.network;

import android.content.Context;

import org.json.JSONObject;

import com.obvivex.analyticssdk.util.HostIpStore;

/**
 * Registers the upload host with the server (key, expire, sign); once accepted, the host is
 * stored so later starts skip it.
 */
public class HostSignReport extends BaseAction {
    public String key;

    public HostSignReport(Context context) {
        super(context, 4);
        requestMode = 1;
    }

    @Override
    public void setParams(Object... params) {
        // params[0] must be a String or this cast throws; the other two may be any object, since
        // they pass through String.valueOf.
        this.key = (String) params[0];
        this.params.clear();
        this.params.put("key", String.valueOf(params[0]));
        this.params.put("expire", String.valueOf(params[1]));
        this.params.put("sign", String.valueOf(params[2]));
    }

    @Override
    public void handleData(JSONObject data) throws Exception {
        if (getResultCode() == 0) {
            HostIpStore.put(context, key, params.get("expire"));
        }
    }

    @Override
    public String getUrl() {
        return HttpClient.signUrl;
    }
}
