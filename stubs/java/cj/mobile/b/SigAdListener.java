/*
 * Replacement for a cj.mobile ad SDK listener (not served) that CJSplash needs. The ad network's
 * stand-in never fills, so nothing reaches it: the holder's timeout reports the source unfilled.
 */
package cj.mobile.b;

import android.content.Context;

import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdLoadCallback;

public final class SigAdListener implements com.sigmob.windad.Splash.WindSplashADListener {
    public SigAdListener(SigAdHolder holder, Context context, String advertId, String id, String requestId, CJSplashListener listener, AdLoadCallback callback) {
    }
}
