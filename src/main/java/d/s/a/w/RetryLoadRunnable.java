/*
 * Captures the three loadAd arguments together with their ScreenAd so the call can be posted and
 * replayed later. run repeats the same call with the captured objects unchanged, and the Context
 * and ViewGroup are held until then.
 */
package d.s.a.w;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Loads the ad again with the same arguments (posted while the ad is not ready to load).
 */
public final class RetryLoadRunnable implements Runnable {
    public final ScreenAd screenAd;
    public final Context context;
    public final ViewGroup viewGroup;
    public final ScreenAdListener screenAdListener;

    public RetryLoadRunnable(ScreenAd screenAd, Context context, ViewGroup viewGroup, ScreenAdListener screenAdListener) {
        this.screenAd = screenAd;
        this.context = context;
        this.viewGroup = viewGroup;
        this.screenAdListener = screenAdListener;
    }

    @Override
    public void run() {
        screenAd.loadAd(context, viewGroup, screenAdListener);
    }
}
