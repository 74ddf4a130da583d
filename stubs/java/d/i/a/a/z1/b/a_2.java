/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.z1.b;

import android.content.Context;

import com.jd.ad.sdk.dl.model.JADSlot;

import d.i.a.a.a2.k_2;
import d.i.a.a.r1.e_2;

/** The service registry: b() the error logger, a() the request service (b(...) requests; never fills). */
public class a_2 {
    public e_2 b() {
        return new e_2();
    }

    public a_2 a() {
        return this;
    }

    public void b(Context context, JADSlot slot, k_2 ad) {
    }

    public static final class b_2 {
        public static final a_2 a = new a_2();
    }
}
