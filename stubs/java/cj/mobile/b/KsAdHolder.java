/*
 * Replacement for a helper of the cj.mobile ad SDK (not served) that CJSplash needs. Only the
 * members CJSplash calls.
 */
package cj.mobile.b;

import android.content.Context;
import android.view.View;

public final class KsAdHolder extends AdHolder {
    public Object screenAd;
    public View splashView;
    public String token, appConfig;

    public void init(Context context, String appConfig) {
        this.appConfig = appConfig;
    }

    public KsAdHolder() {
        super("ks");
    }
}
