/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package d.i.a.a.a2;

/** Reports a load error to the splash ad's listener (the stand-in has none to tell). */
public class e_2 implements Runnable {
    public e_2(k_2 ad, int code, String message) {
    }

    @Override
    public void run() {
    }
}
