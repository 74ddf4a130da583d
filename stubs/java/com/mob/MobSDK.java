/*
 * Stand-in for the share SDK (MobSDK): not served. It takes the user's privacy-policy answer
 * (which the share SDK must have before it works) and reports it done, and keeps the application
 * context the share SDK works in.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context context;

    private MobSDK() {
    }

    /**
     * Calls onComplete at once, whatever granted is, and never calls onFailure; MobSDK first sends
     * the answer to its service, and that step can fail.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context context, String appKey) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
