/*
 * Stand-in for the Hailiang (AiClk) ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.hailiang.advlib.core;

import android.view.ViewGroup;

public interface IMultiAdObject {
    void showSplashView(ViewGroup container, ADEventListener listener);

    void destroy();

    /**
     * Declares no callbacks here.
     */
    interface ADEventListener {
    }
}
