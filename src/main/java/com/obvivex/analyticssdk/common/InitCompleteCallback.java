/*
 * Runs once SDK initialization reports completion. It logs the elapsed time in debug mode, queues
 * a remote-session send and uploads pending data. It then marks the SDK initialized and finally
 * notifies the caller's callback.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.util.Log;

import com.obvivex.analyticssdk.InitCompleteListener;
import com.obvivex.analyticssdk.collect.CollectManager;

public class InitCompleteCallback implements InitCompleteListener {
    public final SdkCore sdk;
    public final long startTime;
    public final Context context;
    public final SdkCore.InitCallback callback;

    public InitCompleteCallback(SdkCore sdk, long startTime, Context context, SdkCore.InitCallback callback) {
        this.sdk = sdk;
        this.startTime = startTime;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        long now = System.currentTimeMillis();
        if (DebugConfig.isEnabled()) {
            // startTime is the value passed at construction, so the logged figure runs from then
            // until onComplete; for example, 1000 and 1250 log 250ms.
            Log.d("AnalyticsSdk", "get app times = " + (now - this.startTime) + "ms");
        }
        CollectManager.execute(new AppTimeLogTask(this));
        SdkCore.uploadPendingData(this.sdk, this.context);
        if (DebugConfig.isEnabled()) Log.i("AnalyticsSdk", "--------------------------sdk entry init success");
        SdkCore.setInitialized(this.sdk, true);
        this.callback.onComplete();
    }
}
