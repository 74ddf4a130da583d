/*
 * Stand-in for the Kuaishou ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        // Loads nothing and never calls the listener, whereas the Kuaishou SDK reports either a
        // loaded ad or an error to it.
        return (scene, listener) -> {
        };
    }
}
