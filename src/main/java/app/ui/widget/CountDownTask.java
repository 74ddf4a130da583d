/*
 * Timer task that, each time it runs, lowers the countdown view's duration by one with no floor at
 * zero, then sends empty message 1 to that view's handler.
 */
package app.ui.widget;

import com.calnelor.zennorio.widget.CountDownView;

import java.util.TimerTask;

public class CountDownTask extends TimerTask {

    public final CountDownView countDownView;


    public CountDownTask(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void run() {
        countDownView.duration = countDownView.duration - 1;
        countDownView.handler.sendEmptyMessage(1);
    }
}
