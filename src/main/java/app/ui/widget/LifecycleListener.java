package app.ui.widget;

/**
 * Three lifecycle callbacks with no arguments, so implementers keep any state they need
 * themselves.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
