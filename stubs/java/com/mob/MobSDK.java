/*
 * Stand-in for the share SDK (MobSDK): not served. It takes the user's privacy-policy answer
 * (which the share SDK must have before it works) and reports it done.
 */
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
