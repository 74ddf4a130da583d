/*
 * Stand-in for the Octopus ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.m.a;

import android.content.Context;

import com.octopus.ad.SplashAdListener;
import com.octopus.ad.internal.view.AdViewImpl;

/** The splash ad (n is its view). */
public class q {
    public AdViewImpl n = new AdViewImpl();

    public q(Context context, String adId, SplashAdListener listener) {
    }
}
