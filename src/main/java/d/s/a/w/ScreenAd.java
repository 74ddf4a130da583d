/*
 * Abstract base with two operations, loadAd and destroy; RetryLoadRunnable replays loadAd with
 * stored arguments.
 */
package d.s.a.w;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A splash-screen ad: loads into the given container and reports through the listener.
 */
public abstract class ScreenAd {

    public abstract void loadAd(Context context, ViewGroup viewGroup, ScreenAdListener screenAdListener);

    public abstract void destroy();
}
