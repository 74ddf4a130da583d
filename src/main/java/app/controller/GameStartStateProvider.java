/*
 * Answers GameStorageListener queries about the game launch by reading and writing fields of the
 * GamePlaySettingLayout it wraps. The launch state bean lives on that layout, so both sides see
 * the same object.
 */
package app.controller;

import android.app.AlertDialog;

import com.calnelor.zennorio.socket.response.SocketGameLaunchStateModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.gameplay.ui.storage.GameStorageListener;

/**
 * 提供启动状态
 *   {@link SocketGameLaunchStateModel.GameLaunchStateBean }
 */

public  class GameStartStateProvider implements GameStorageListener {
    public final AlertDialog dialog;
    public final GamePlaySettingLayout presenter;

    public GameStartStateProvider( GamePlaySettingLayout gamePlaySettingLayout,  AlertDialog dialog) {
        this.presenter = gamePlaySettingLayout;
        this.dialog = dialog;
    }

    @Override
    public SocketGameLaunchStateModel.GameLaunchStateBean getLaunchState() {
        // 如果未设置启动状态，初始化一个新的状态
        if (  presenter.launchState == null) {
              // Creates the bean lazily and stores it back on the layout, so every later call
              // returns this same instance instead of a fresh one.
              presenter.launchState = new SocketGameLaunchStateModel.GameLaunchStateBean();
        }

        return presenter.launchState;
    }

    @Override
    public boolean isGameStarted() {
        // The started flag depends only on launchType through GameStartPresenter.isGameIdZero; the
        // launch state bean is not consulted.
        return GameStartPresenter.isGameIdZero(presenter.launchType);
    }

}
