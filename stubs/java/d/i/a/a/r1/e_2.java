/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.r1;

/** The error report logger. */
public class e_2 {
    public void i(String requestId, int code, String json) {
    }
}
