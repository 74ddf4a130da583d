/*
 * Observer for the device-detail report action: success persists firstLaunch as "true" through
 * HostIpStore, while failure only logs and stores nothing.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.util.Log;

import com.obvivex.analyticssdk.network.ActionObserver;
import com.obvivex.analyticssdk.network.BaseAction;
import com.obvivex.analyticssdk.util.HostIpStore;

public class DeviceDetailCallback extends ActionObserver {
    public final SdkCore sdk;
    public final Context context;

    public DeviceDetailCallback(SdkCore sdk, BaseAction action, Context context) {
        super(action);
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onError(int errorCode, String msg) {
        Log.i("AnalyticsSdk", "report device detail failure");
    }

    @Override
    public void onSuccess(Object result) {
        // Written with the context given at construction; the result object is not inspected.
        HostIpStore.save(this.context, "firstLaunch", "true");
        Log.i("AnalyticsSdk", "report device detail success");
    }
}
