/*
 * Stand-in for the SAAlliance ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.alliance.ssp.ad.api;

import android.app.Activity;

public final class SAAllianceAdSdk {
    private SAAllianceAdSdk() {
    }

    public static Manager getSAAllianceAdManager() {
        return new Manager();
    }

    public static final class Manager {
        public SAAllianceAd createSAAllianceAd(Activity activity) {
            return new SAAllianceAd();
        }
    }
}
