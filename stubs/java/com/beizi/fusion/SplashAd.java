/*
 * Stand-in for the BeiZi ad SDK's splash ad (an ad service, not served). It always fills with a
 * plain placeholder: load reports loaded, show puts a placeholder view into the container and
 * reports shown, and the ad closes by itself after SHOW_MILLIS (as a splash ad's countdown ends).
 */
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ext.module.ad.tools.SplashAdCallback;

public class SplashAd {
    public static final long SHOW_MILLIS = 3000L;

    private final Context context;
    private final String adId;
    private final SplashAdCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    /**
     * skipView and timeoutMillis are ignored here; the SDK uses them for its skip button and load
     * timeout.
     */
    public SplashAd(Context context, View skipView, String adId, SplashAdCallback callback, long timeoutMillis) {
        this.context = context;
        this.adId = adId;
        this.callback = callback;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!cancelled) {
                callback.onAdLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (cancelled) {
            return;
        }
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad " + adId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        container.removeAllViews();
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShown();
        handler.postDelayed(() -> {
            if (!cancelled) {
                container.removeView(placeholder);
                callback.onAdClosed();
            }
        }, SHOW_MILLIS);
    }

    /**
     * The context argument is unused; cancel only stops the pending posts.
     */
    public void cancel(Context context) {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
