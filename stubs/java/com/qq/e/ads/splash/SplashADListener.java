/*
 * Stand-in for the GDT ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
}
