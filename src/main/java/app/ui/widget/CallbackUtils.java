/*
 * Static start, stop and destroy hooks that take a LifecycleListener; each body is empty.
 */
package app.ui.widget;

public final class CallbackUtils {

    public static void onStart(LifecycleListener listener) {
    }

    public static void onStop(LifecycleListener listener) {
    }

    public static void onDestroy(LifecycleListener listener) {
    }
}
