/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class AsAdHolder extends AdHolder {
    public com.beizi.fusion.SplashAd splashAd;
    public AsAdHolder() {
        super("as");
    }
}
