/*
 * Stand-in for the Baidu ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
    }

    public void setAppSid(String appSid) {
    }

    public void setBidFloor(int price) {
    }

    /**
     * Loads nothing; no listener callback follows.
     */
    public void load() {
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
