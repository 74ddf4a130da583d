/*
 * Replacement for a cj.mobile ad SDK listener (not served) that CJSplash needs. The ad network's
 * stand-in never fills, so nothing reaches it: the holder's timeout reports the source unfilled.
 */
package cj.mobile.b;

import android.content.Context;

import cj.mobile.listener.CJSplashListener;

public final class CsjLoadListener implements com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener {
    public CsjLoadListener(CsjAdHolder holder, String id, String requestId, Context context, String advertId, CJSplashListener listener) {
    }
}
