/*
 * Replacement for a cj.mobile ad SDK listener (not served) that CJSplash needs. The ad network's
 * stand-in never fills, so nothing reaches it: the holder's timeout reports the source unfilled.
 */
package cj.mobile.b;


import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdLoadCallback;

public final class QmAdListener implements com.hailiang.advlib.core.AdRequestParam.ADLoadListener {
    public QmAdListener(QmAdHolder holder, String id, String requestId, AdLoadCallback callback, CJSplashListener listener) {
    }
}
