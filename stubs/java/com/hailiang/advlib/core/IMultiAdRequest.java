/*
 * Stand-in for the Hailiang (AiClk) ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.hailiang.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
