/*
 * Starts SDK initialization when the OAID becomes ready, using the same logged-in guard as
 * DelayedInitTask, so initialization runs once, from whichever trigger fires first.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.util.Log;

import com.obvivex.analyticssdk.OaidReadyListener;

public class OaidInitCallback implements OaidReadyListener {
    public final SdkCore sdk;
    public final Context context;
    public final SdkCore.InitCallback callback;

    public OaidInitCallback(SdkCore sdk, Context context, SdkCore.InitCallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onReady() {
        if (SdkCore.isLoggedIn(this.sdk)) return;
        // The flag is set before runInit, so the other trigger returns early.
        SdkCore.setLoggedIn(this.sdk, true);
        if (DebugConfig.isEnabled()) Log.e("AnalyticsSdk", "initial after oaid callback");
        SdkCore.runInit(this.sdk, this.context, this.callback);
    }
}
