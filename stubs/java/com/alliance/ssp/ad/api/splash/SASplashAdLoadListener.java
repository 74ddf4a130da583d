/*
 * Stand-in for the SAAlliance ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.alliance.ssp.ad.api.splash;

/**
 * Empty here; the SDK's listener has callbacks.
 */
public interface SASplashAdLoadListener {
}
