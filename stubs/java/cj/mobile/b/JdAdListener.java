/*
 * Replacement for a cj.mobile ad SDK listener (not served) that CJSplash needs. The ad network's
 * stand-in never fills, so nothing reaches it: the holder's timeout reports the source unfilled.
 */
package cj.mobile.b;

import android.content.Context;

import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdLoadCallback;

public final class JdAdListener {
    public JdAdListener(JdAdHolder holder, String id, String requestId, AdLoadCallback callback, CJSplashListener listener, Context context, String advertId) {
    }
}
