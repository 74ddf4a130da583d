/*
 * Holds the context and callback of an early device id request and, as a BaseSdk.InitCallback,
 * forwards them to sdkEntry.obtainDeviceId when onInitComplete runs.
 */
package com.obvivex.analyticssdk;

import android.content.Context;

/**
 * A getDeviceId request made before the SDK was initialized; run once start has finished.
 */
public class DeviceIdInitializer implements BaseSdk.InitCallback {
    public final Context context;
    public final ObtainDeviceidCallback callback;

    public DeviceIdInitializer(Context context, ObtainDeviceidCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInitComplete() {
        // sdkEntry is dereferenced without a check, so this may run only after start has set it.
        BaseSdk.sdkEntry.obtainDeviceId(context, callback);
    }
}
