/*
 * Stand-in for the Hailiang (AiClk) ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.hailiang.advlib.api;

import com.hailiang.advlib.core.IMultiAdRequest;

public final class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    /** No ad request can be made here: null, which the caller reports as an error. */
    public IMultiAdRequest createAdRequest() {
        return null;
    }
}
