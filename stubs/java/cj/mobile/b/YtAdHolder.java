/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class YtAdHolder extends AdHolder {
    public com.alliance.ssp.ad.api.SAAllianceAd allianceAd;
    public com.alliance.ssp.ad.api.splash.SASplashAd splashAd;

    public YtAdHolder() {
        super("yt");
    }
}
