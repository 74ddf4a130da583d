/*
 * Replacement for the cj.mobile ad SDK's BeiZi listener (not served) that CJSplash needs: passes
 * the BeiZi splash ad's answers on to the loader (filled at the list price, or not) and its
 * shown/closed events on to the splash listener. An answer after the source timed out is dropped.
 */
package cj.mobile.b;

import android.content.Context;

import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdLoadCallback;
import cj.mobile.t.AdReporter;
import ext.module.ad.tools.SplashAdCallback;

public final class AsAdListener implements SplashAdCallback {
    public final AsAdHolder holder;
    public final String id, requestId;
    public final AdLoadCallback callback;
    public final CJSplashListener listener;

    public AsAdListener(AsAdHolder holder, String id, String requestId, AdLoadCallback callback, CJSplashListener listener, Context context, String advertId) {
        this.holder = holder;
        this.id = id;
        this.requestId = requestId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (holder.answer(id)) {
            callback.onSuccess("as", id, holder.price);
        }
    }

    @Override
    public void onAdFailedToLoad(int code) {
        if (holder.answer(id)) {
            AdReporter.reportError("as", id, requestId, String.valueOf(code));
            callback.onError("as", id);
        }
    }

    @Override
    public void onAdShown() {
        listener.onShow();
    }

    @Override
    public void onAdClosed() {
        listener.onClose();
    }
}
