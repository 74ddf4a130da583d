/*
 * Lifecycle callbacks for the loading status layout. Start resets loading state; destroy steers
 * the activity's settings menu to the game storage page. Stop only hands this object to
 * CallbackUtils.onDestroy. Each path that needs the activity reaches it through the layout's
 * load-operation listener, cast to GamePlayActivity.LoadOperation, and does nothing when that
 * listener is null.
 */
package app.controller;

import android.view.View;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.gameplay.GamePlayLoadingStatusLayout;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.cloudpc.R;

import app.game.start.GameWindowManager;
import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class LoadingStatusPresenter implements LifecycleListener {
    public final GamePlayLoadingStatusLayout layout;

    public LoadingStatusPresenter(GamePlayLoadingStatusLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStart() {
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
            // The menu controller may be null, and then nothing is shown.
            GamePlaySettingLayout settingLayout = ((GamePlayActivity.LoadOperation) listener).activity.menuController;
            if (settingLayout != null) {
                // A visible settings panel is hidden first, so only the settings dialog remains on
                // screen.
                if (settingLayout.settingsPanel.getVisibility() == View.VISIBLE) {
                    settingLayout.hidePanel();
                }
                // With no selected entry, the settings dialog is opened first so the storage entry
                // exists for the click below.
                if (settingLayout.selectedHookView == null) {
                    settingLayout.showGameSettingDialog();
                }
                // Reload archives if the storage page is already open, otherwise open it
                if (settingLayout.selectedHookView != null && settingLayout.selectedHookView.getId() == R.id.ll_storage_manage) {
                    GameStorageManageLayout content = settingLayout.storageLayout;
                    if (content != null) {
                        content.loadArchives();
                    }
                } else {
                    // callOnClick runs the storage entry's own click handler, which opens the page
                    // the same way a user tap would.
                    settingLayout.settingDialogView.findViewById(R.id.ll_storage_manage).callOnClick();
                }
            }
        }
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
