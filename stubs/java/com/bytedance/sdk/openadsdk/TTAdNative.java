/*
 * Stand-in for the Pangle ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis);

    /**
     * Empty here, unlike the SDK's.
     */
    interface SplashAdListener {
    }
}
