/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

public final class ZyAdHolder extends AdHolder {
    public d.m.a.q splashAd;
    public ZyAdHolder() {
        super("zy");
    }
}
