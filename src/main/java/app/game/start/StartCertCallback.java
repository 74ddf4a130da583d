/*
 * Lifecycle listener that opens the real-name certification screen when destroyed. It passes its
 * start and stop events to CallbackUtils and keeps only the activity it was given.
 */
package app.game.start;

import android.app.Activity;

import com.calnelor.zennorio.login.RealCertActivity;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class StartCertCallback implements LifecycleListener {
    public final Activity activity;

    public StartCertCallback(GameStartPresenter presenter, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CallbackUtils.onStart(this);
    }

    @Override
    public void onDestroy() {
        RealCertActivity.start(activity, false);
    }

    @Override
    public void onStop() {
        CallbackUtils.onStop(this);
    }
}
