/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.a2;

import android.content.Context;

import com.jd.ad.sdk.dl.model.JADSlot;

/** The splash ad: a slot, i context, k countdown, d_4 listener; d() destroys it. */
public class k_2 {
    public JADSlot a;
    public Context i;
    public o k;
    public Object d_4;

    public k_2(Context context, JADSlot slot) {
        this.i = context;
        this.a = slot;
    }

    public void d() {
    }
}
