/*
 * Timer task that starts SDK initialization after a delay unless the shared logged-in flag shows
 * it already ran. It shares that guard with OaidInitCallback, so whichever of the two runs first
 * performs runInit.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.util.Log;

import java.util.TimerTask;

public class DelayedInitTask extends TimerTask {
    public final SdkCore sdk;
    public final Context context;
    public final SdkCore.InitCallback callback;

    public DelayedInitTask(SdkCore sdk, Context context, SdkCore.InitCallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SdkCore.isLoggedIn(this.sdk)) return;
        SdkCore.setLoggedIn(this.sdk, true);
        if (DebugConfig.isEnabled()) Log.e("AnalyticsSdk", "initial after delay time");
        SdkCore.runInit(this.sdk, this.context, this.callback);
    }
}
