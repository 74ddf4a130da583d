/*
 * Runs the countdown of a dialog shown when the player has been idle. It starts at 60 seconds and
 * is driven by countdownTask on the activity's uiHandler. Continuing resets the player's idle
 * check, while exiting or reaching zero ends the countdown.
 */
package app.controller;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.cloudpc.R;

import shared.app.player.UserOperationListener;

/**
 * 游戏超时关闭窗口
 */
public class StopGameDialog implements UserOperationListener {
    public final GamePlayActivity activity;
    public final int mode;
    public int secondsLeft;
    /**
     * Must be assigned before the first tick, because onCountdownTick reposts it. It is set to
     * null whenever the countdown stops.
     */
    public Runnable countdownTask;

    public StopGameDialog(GamePlayActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.secondsLeft = 60;
    }

    public void onContinueClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        activity.player.resetUserOperationCheck();
        // Removing the pending task stops a late tick from running against a dismissed dialog.
        activity.uiHandler.removeCallbacks(countdownTask);
        countdownTask = null;
    }

    public void onExitClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        GamePlayActivity.stopGameStatic(activity);
        // The task is cancelled even after the game has been told to stop, so no tick follows the
        // exit.
        activity.uiHandler.removeCallbacks(countdownTask);
        countdownTask = null;
    }

    public void onCountdownTick(TextView textView, AlertDialog dialog) {
        // Decrements before display, so the first tick shows 59 and the sixtieth shows 0. At 0 the
        // dialog closes and nothing is reposted.
        int currentTime = --secondsLeft;
        textView.setText(activity.getString(R.string.stop_game, currentTime));
        if (secondsLeft == 0) {
            dialog.dismiss();
            activity.uiHandler.removeCallbacks(countdownTask);
            countdownTask = null;
            return;
        }
        // Each tick schedules the next one second later, so the countdown runs only while this
        // chain continues.
        activity.uiHandler.postDelayed(countdownTask, 1000);
    }
}
