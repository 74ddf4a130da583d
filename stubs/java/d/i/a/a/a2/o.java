/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.a2;

import android.os.Handler;

/** The skip countdown: u its handler (null until shown), t its seconds. */
public class o {
    public Handler u;
    public float t;
}
