/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

import android.view.View;

public final class JdAdHolder extends AdHolder {
    public d.i.a.a.a2.k_2 splashAd;
    public View splashView;

    public JdAdHolder() {
        super("jd");
    }
}
