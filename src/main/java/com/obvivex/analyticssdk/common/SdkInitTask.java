/*
 * Runnable that sends the remote session for the given SdkCore and context when executed, and does
 * nothing else.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;

public class SdkInitTask implements Runnable {

    public final SdkCore sdk;

    public final Context context;

    public SdkInitTask(SdkCore sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        sdk.sendRemoteSession(context);
    }
}
