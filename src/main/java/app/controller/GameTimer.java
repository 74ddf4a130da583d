/*
 * Counts down the remaining play time and writes it, once per interval, into the owning settings
 * layout's remainingTime field and its time labels.
 */
package app.controller;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.calnelor.cloudpc.R;

import app.util.AppUtils;

/**
 * 游戏剩余时长计时器
 */
public class GameTimer extends CountDownTimer {
    public final GamePlaySettingLayout owner;

    public GameTimer(GamePlaySettingLayout owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59 999 ms becomes 59 seconds. The shown value drops to
        // the next whole second as soon as any part of it has passed.
        long second = millisUntilFinished / 1000;
        owner.remainingTime = second;

        String sessionTime = AppUtils.formatTime((int) second, false);
        // remainTimeText may be absent, so it is checked. remainTimeLabel is written without a
        // check and must already be set.
        if (owner.remainTimeText != null) {
            owner.remainTimeText.setText(owner.context.getString(R.string.game_remain_time, sessionTime));
        }
        owner.remainTimeLabel.setText(owner.context.getString(R.string.game_remain_time, sessionTime));
    }

    /**
     * Nothing happens on finish, so the labels keep the last value that onTick wrote.
     */
    @Override
    public void onFinish() {
    }
}
