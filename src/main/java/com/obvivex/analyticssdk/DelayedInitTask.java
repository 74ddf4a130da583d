/*
 * A TimerTask that holds the activity to start the SDK with. run checks BaseSdk's state and calls
 * initSdk only when neither the initialized flag nor sdkEntry is set.
 */
package com.obvivex.analyticssdk;

import android.app.Activity;
import android.util.Log;

import com.obvivex.analyticssdk.common.DebugConfig;

import java.util.TimerTask;

/**
 * Runs 10 s after init: if the SDK has still not started (the READ_PHONE_STATE answer never
 * reached onRequestPermissionsResult), it starts without it.
 */
public class DelayedInitTask extends TimerTask {
    public final Activity activity;

    public DelayedInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Either condition means start already happened or has begun, so a second initSdk is
        // skipped.
        if (BaseSdk.isInitialized() || BaseSdk.sdkEntry != null) return;
        if (DebugConfig.isEnabled()) Log.e(BaseSdk.LOG_TAG, "initial after delay time");
        BaseSdk.initSdk(activity);
    }
}
