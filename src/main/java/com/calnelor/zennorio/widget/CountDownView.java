/*
 * Shows a remaining time as two-digit day, hour, minute and second fields inflated from
 * view_count_down. duration holds the remaining seconds, and CountDownHandler redraws all four
 * fields from it whenever it gets a message. At zero or below it shows zeros, then cancels timer
 * and sets it to null. The handler holds the view through a WeakReference, so queued messages do
 * not keep a detached view alive. It only reads duration, so whoever sends the messages has to
 * lower it.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnelor.zennorio.R;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class CountDownView extends RelativeLayout {

    public View root;

    public TextView symbol1;

    public TextView symbol2;

    public TextView symbol3;
    public TextView dayText;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;

    /**
     * Static, so one value is shared by every instance.
     */
    public static COUNT_DOWN_TYPE type = COUNT_DOWN_TYPE.HOUR_MIN_SEC;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = RelativeLayout.inflate(getContext(), R.layout.view_count_down, this);
        symbol1 = root.findViewById(R.id.tv_symbol_1);
        symbol2 = root.findViewById(R.id.tv_symbol_2);
        symbol3 = root.findViewById(R.id.tv_symbol_3);
        dayText = root.findViewById(R.id.tv_day);
        hourText = root.findViewById(R.id.tv_hour);
        minuteText = root.findViewById(R.id.tv_min);
        secondText = root.findViewById(R.id.tv_sec);
    }

    public enum COUNT_DOWN_TYPE {
        DAY_HOUR, HOUR_MIN_SEC
    }

    public CountDownView setDay(int day) {
        // Values of 10 or more print as they are and smaller ones get a leading zero, so 7 shows
        // "07" and 123 shows "123".
        if (day / 10 > 0) {
            dayText.setText(day + "");
        } else {
            dayText.setText("0" + day);
        }
        return this;
    }

    public CountDownView setHour(int hour) {
        if (hour / 10 > 0) {
            hourText.setText(hour + "");
        } else {
            hourText.setText("0" + hour);
        }

        return this;
    }

    public CountDownView setSecond(int second) {
        if (second / 10 > 0) {
            secondText.setText(second + "");
        } else {
            secondText.setText("0" + second);
        }
        return this;
    }

    public void setCurTimeDuration(long time) {
        // Only stores the value; the fields change on the next message the handler processes.
        duration = time;
    }

    public long duration;
    public Timer timer;

    /**
     * Built with Handler's no-argument constructor, so messages are handled on the looper of the
     * thread that creates the view.
     */
    public Handler handler = new CountDownHandler(this);

    public static class CountDownHandler extends Handler {

        public WeakReference<CountDownView> viewRef;

        public CountDownHandler(CountDownView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownView countDownView = viewRef.get();
            if (countDownView == null) {
                return;
            }
            if (countDownView.duration <= 0) {
                countDownView.setDay(0);
                countDownView.setDay(0);
                countDownView.setHour(0);
                countDownView.setSecond(0);
                if (countDownView.timer != null) {
                    countDownView.timer.cancel();
                    countDownView.timer = null;
                }
            } else {
                // duration is treated as seconds, and each field keeps only its own unit. For
                // 93784 s: 93784 / 86400 = 1, so day shows 01; 93784 / 3600 = 26 and 26 % 24 = 2,
                // so hour shows 02; 93784 / 60 = 1563 and 1563 % 60 = 3, so minute shows 03; 93784
                // % 60 = 4, so second shows 04.
                countDownView.setDay((int) (countDownView.duration / (24 * 60 * 60)));
                countDownView.setHour((int) (countDownView.duration / (60 * 60)) % 24);
                // Minutes are padded here with the same rule as the setters.
                int minute = (int) (countDownView.duration / 60) % 60;
                if (minute / 10 > 0) {
                    countDownView.minuteText.setText(minute + "");
                } else {
                    countDownView.minuteText.setText("0" + minute);
                }
                countDownView.setSecond((int) (countDownView.duration % 60));
            }

        }
    }
}
