/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class TkAdHolder extends AdHolder {
    public com.anythink.splashad.api.ATSplashAd splashAd;
    public TkAdHolder() {
        super("tk");
    }
}
