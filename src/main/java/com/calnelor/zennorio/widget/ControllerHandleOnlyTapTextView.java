/*
 * A gamepad button that only sends keys. Touch down vibrates if the preference allows, sends
 * key-down for each scan code and starts repeating it; touch up or cancel sends key-up and stops
 * the repeat. Repeats run on handler through repeatRunnable, which checks the released flag on
 * each run, and every send is skipped while no controller listener is set.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;
import app.controller.HandleControllerListener;
import app.controller.KeyboardPanel;

public class ControllerHandleOnlyTapTextView extends AppCompatTextView {

    public Handler handler = new Handler();

    public boolean released = false;

    /**
     * Sends key-down again every 100 ms until released is set. It is first posted 1000 ms after
     * the initial press.
     */
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            if (controllerListener != null) {
                sendKeys(true);
            }
            handler.postDelayed(repeatRunnable, 100);
        }
    };

    public ControllerHandleOnlyTapTextView(
            Context context) {
        this(context, null);
    }

    public ControllerHandleOnlyTapTextView(
            Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerHandleOnlyTapTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setOnClickListener(v -> {
            if (KeyboardPanel.isShown) {

                return;
            }

        });
    }

    public Vibrator vibrator;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean enable;
                // Same preference choice as the editable button: the key depends on whether
                // GameStartPresenter reports no game, defaults to on, and an enabled press gives a
                // 20 ms pulse.
                if (GameStartPresenter.instance.isNoGame()) {
                    enable = AppUtils.getBooleanPref(getContext(), "keyboard_pc_vibrator_switch", true);
                } else {
                    enable = AppUtils.getBooleanPref(getContext(), "keyboard_vibrator_switch", true);
                }
                if (enable) {
                    vibrator.vibrate(20);
                }
                released = false;
                if (controllerListener != null) {
                    sendKeys(true);
                }
                // Cancelling before posting keeps only one repeat chain alive across quick
                // repeated touches.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, 1000);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (controllerListener != null) {
                    sendKeys(false);
                }
                // The pending runnable is not removed; it sees this flag on its next run and stops
                // posting itself again.
                released = true;
                break;
        }
        // The default handling still runs, so the click listener is still invoked on a tap.
        return super.onTouchEvent(event);
    }

    public HandleControllerListener controllerListener;

    public void setControllerListener(HandleControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public int[] scanCodes;

    public void setScanCodeArray(int[] scanCodes) {
        this.scanCodes = scanCodes;
    }

    /**
     * Callers check controllerListener first, since this method guards only against a null
     * scanCodes.
     */
    public final void sendKeys(boolean down) {
        if (scanCodes == null) {
            return;
        }
        for (int scanCode : scanCodes) {
            controllerListener.onButtonState(down, scanCode);
        }
    }

}
