/*
 * Lifecycle callbacks for the game loading status layout that drive the hosting GamePlayActivity
 * through the layout's load-operation listener. Start begins loading and hides the layout. Stop
 * resets loading and the window manager's status holder. Destroy posts an OffsetHolder event and
 * finishes the activity. Each call does nothing to the activity when the layout has no listener.
 * The listener is cast to GamePlayActivity.LoadOperation, so any other implementation throws
 * ClassCastException.
 */
package app.controller;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.gameplay.GamePlayLoadingStatusLayout;

import app.game.start.GameWindowManager;
import app.model.OffsetHolder;
import app.ui.widget.LifecycleListener;

import org.greenrobot.eventbus.EventBus;

public class LoadingExitCallback implements LifecycleListener {
    public final GamePlayLoadingStatusLayout layout;

    public LoadingExitCallback(GamePlayLoadingStatusLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStart() {
        GamePlayLoadingStatusLayout.LoadOperationListener listener = layout.loadOperationListener;
        if (listener != null) {
            GamePlayActivity activity = ((GamePlayActivity.LoadOperation) listener).activity;
            // Loading is started with a zero argument, and the layout is hidden afterwards even
            // when no listener is set.
            activity.startLoading(0L);
        }
        GamePlayLoadingStatusLayout.hideLayout(layout);
    }

    @Override
    public void onStop() {
        GamePlayLoadingStatusLayout.LoadOperationListener listener = layout.loadOperationListener;
        if (listener != null) {
            GamePlayActivity activity = ((GamePlayActivity.LoadOperation) listener).activity;
            activity.resetLoading();
            GameWindowManager.getInstance().statusHolder.reset();
        }
    }

    @Override
    public void onDestroy() {
        GamePlayLoadingStatusLayout.LoadOperationListener listener = layout.loadOperationListener;
        if (listener != null) {
            GamePlayActivity.LoadOperation activityListener = (GamePlayActivity.LoadOperation) listener;
            // The event goes out on the default EventBus before finish, so subscribers receive it
            // while the activity still exists.
            EventBus.getDefault().post(new OffsetHolder(10));
            activityListener.activity.finish();
        }
        GamePlayLoadingStatusLayout.hideLayout(layout);
    }
}
