/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

import cj.mobile.listener.CJSplashListener;

public final class QmAdHolder extends AdHolder {
    public com.hailiang.advlib.core.IMultiAdObject adObject;
    public CJSplashListener listener;
    public String advertId;

    public QmAdHolder() {
        super("qm");
    }
}
