/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

import android.content.Context;

public final class BaiduAdHolder extends AdHolder {
    public com.baidu.mobads.sdk.api.SplashAd splashAd;
    public Context context;

    public void sendLoss() {
        cj.mobile.t.AdLogger.debug("bidding-loss", plat + "-" + adId);
    }

    public BaiduAdHolder() {
        super("bd");
    }
}
