/*
 * Stand-in for the Sigmob ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

public class WindSplashAD {
    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
    }

    public void setBidFloor(int price) {
    }

    /**
     * Does nothing and never calls the listener, whereas Sigmob reports a load or a failure to it.
     */
    public void loadAd() {
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
