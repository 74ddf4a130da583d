/*
 * Stand-in for the TopOn ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.anythink.splashad.api;

/**
 * Empty here; the SDK's listener has callbacks.
 */
public interface ATSplashAdListener {
}
