/*
 * Replacement for the cj.mobile ad SDK's house ad (not served) that CJSplash needs. The SDK's own
 * ads are not to be had here: it answers not filled.
 */
package cj.mobile.b;

import android.content.Context;

import cj.mobile.f.SupplyView;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdLoadCallback;

public final class SupplyAd {
    public SupplyView supplyView;

    public void load(Context context, String advertId, String requestId, CJSplashListener listener, AdLoadCallback callback) {
        callback.onError("sup", advertId);
    }
}
