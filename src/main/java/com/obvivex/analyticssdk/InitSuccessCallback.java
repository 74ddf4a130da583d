/*
 * The SdkCore.InitCallback that BaseSdk start finishes with. onComplete sets the initialized flag,
 * then takes the pending device id callback, if there is one, and runs it.
 */
package com.obvivex.analyticssdk;

import android.app.Activity;

import com.obvivex.analyticssdk.common.SdkCore;

/**
 * Ends BaseSdk start: marks the SDK initialized, so lifecycle calls and events are recorded from
 * now on, and answers a device id request made while it was starting.
 */
public class InitSuccessCallback implements SdkCore.InitCallback {
    public final Activity activity;

    public InitSuccessCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        BaseSdk.setInitialized(true);
        BaseSdk.InitCallback pending = BaseSdk.getPendingDeviceIdCallback();
        if (pending != null) {
            // The field is cleared before the call, so the pending request runs at most once even
            // if onComplete is called again.
            BaseSdk.pendingDeviceIdCallback = null;
            pending.onInitComplete();
        }
    }
}
