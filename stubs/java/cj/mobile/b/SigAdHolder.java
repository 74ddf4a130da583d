/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class SigAdHolder extends AdHolder {
    public com.sigmob.windad.Splash.WindSplashAD splashAd;
    public SigAdHolder() {
        super("sig");
    }
}
