/*
 * Stand-in for the Sigmob ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.sigmob.windad.Splash;

public interface WindSplashADListener {
}
