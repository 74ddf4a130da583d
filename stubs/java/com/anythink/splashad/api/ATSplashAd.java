/*
 * Stand-in for the TopOn ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class ATSplashAd {
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis) {
    }

    /**
     * Loads nothing and never calls the listener.
     */
    public void loadAd() {
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
