/*
 * Stand-in for the Pangle ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static final class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            // The load does nothing; no listener call follows.
            return (slot, listener, timeoutMillis) -> {
            };
        }
    }
}
