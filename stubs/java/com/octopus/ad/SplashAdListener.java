/*
 * Stand-in for the Octopus ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.octopus.ad;

public interface SplashAdListener {
}
