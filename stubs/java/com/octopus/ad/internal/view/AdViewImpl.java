/*
 * Stand-in for the Octopus ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.octopus.ad.internal.view;

import android.view.ViewGroup;

import com.octopus.ad.internal.c_2;

/** The ad's view: C() cancels, G(container) shows, R_2 is its controller. */
public class AdViewImpl {
    public c_2 R_2;

    public void C() {
    }

    public void G(ViewGroup container) {
    }
}
