/*
 * Observes the splash screen's lifecycle so that moving to the main page waits until the screen is
 * resumed and has been told to proceed; it also cancels the held splash ad when the owner is
 * destroyed. The isResumed flag is shared: onPause clears it, while onResume and skipToMain set it
 * or act on it.
 */
package com.calnelor.zennorio.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.beizi.fusion.SplashAd;
import com.calnelor.zennorio.SplashActivity;

import ext.module.ad.tools.SplashAdCallback;

public class BeiZiOpenScreenAd implements DefaultLifecycleObserver {
    public static boolean hasShownSplash;
    public SplashAd splashAd;
    public SplashAdCallback callback;
    public long timeoutMillis = 5000L;
    public boolean isResumed = false;

    // The first call only marks the screen as ready; a later call moves on to the main page.
    public final void skipToMain() {
        if (isResumed) {
            SplashAdCallback callback = this.callback;
            if (callback != null) {
                // Only works when the callback is a SplashActivity.AdCallback; any other
                // implementation throws ClassCastException here.
                SplashActivity.goToMain(((SplashActivity.AdCallback) callback).activity);
            }
        } else {
            isResumed = true;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // This is true only if skipToMain ran during a pause (onPause cleared the flag and
        // skipToMain set it), so this resume carries out that pending move to the main page.
        if (isResumed) {
            skipToMain();
        }
        isResumed = true;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // With the flag cleared, a skipToMain call during the pause only marks readiness, and the
        // next onResume does the navigation.
        isResumed = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.cancel(null);
        }
    }
    public boolean isSkipCode(int code){
        // Codes 3 and 4 are the only skip codes; any other value, including 0 or a negative
        // number, returns false.
        if (code == 4 || code == 3){
            return true;
        } return false;
    }

}
