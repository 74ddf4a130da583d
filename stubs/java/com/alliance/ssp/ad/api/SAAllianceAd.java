/*
 * Stand-in for the SAAlliance ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.alliance.ssp.ad.api;

import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

public class SAAllianceAd {
    /**
     * Not even an error reaches the listener.
     */
    public void loadSASplashAd(SAAllianceAdParams params, View skipView, int timeoutMillis, SASplashAdLoadListener listener) {
    }

    public void showSplash(ViewGroup container) {
    }
}
