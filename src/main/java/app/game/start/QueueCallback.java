/*
 * Lifecycle listener bound to an activity while a game is queued. On start it shows a queuing
 * progress message and sends the queue request. On destroy it opens the real-name certification
 * screen, and on stop it passes itself to CallbackUtils. The activity must be a BaseActivity for
 * the progress cast to work.
 */
package app.game.start;

import android.app.Activity;

import com.calnelor.zennorio.login.RealCertActivity;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.core.base.BaseActivity;

import app.util.AppUtils;
import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class QueueCallback implements LifecycleListener {

    public final String token;
    public final GameStartPresenter presenter;
    public final Activity activity;

    public QueueCallback(GameStartPresenter presenter, Activity activity, String token) {
        this.presenter = presenter;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onStart() {
        ((BaseActivity) activity).showProgress("正在排队...");
        // presenter.game must already be set, since its gameID is read here together with the
        // stored token.
        AppUtils.sendQueueRequest(presenter.game.gameID, token);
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
