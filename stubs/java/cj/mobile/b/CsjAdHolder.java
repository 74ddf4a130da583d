/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class CsjAdHolder extends AdHolder {
    public com.bytedance.sdk.openadsdk.TTSplashAd splashAd;
    public CsjAdHolder() {
        super("csj");
    }
}
