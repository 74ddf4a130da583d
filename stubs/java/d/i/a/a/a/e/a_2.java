/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.a.e;

import android.os.Handler;

/** The load timeout watcher: u the ad, n its handler (null: nothing to watch), t seconds. */
public class a_2 {
    public Object u;
    public Handler n;
    public int t;
}
