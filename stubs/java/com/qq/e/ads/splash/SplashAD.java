/*
 * Stand-in for the GDT ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAD {
    public SplashAD(Context context, String posId, SplashADListener listener, int timeoutMillis) {
    }

    /**
     * This method and showAd do nothing, and the listener is never called; the GDT SDK reports
     * either a loaded ad or no ad to it.
     */
    public void fetchAdOnly() {
    }

    public void showAd(ViewGroup container) {
    }
}
