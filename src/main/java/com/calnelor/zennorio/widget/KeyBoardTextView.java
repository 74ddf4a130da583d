/*
 * A key on an on-screen keyboard. Touch down sends a key press to a TriggerListener, and touch up
 * or cancel sends the release. When needShift is set, scan code 225 is pressed before and released
 * after the key. On touch down it vibrates for 20 ms if allowed; which preference decides depends
 * on GameStartPresenter's isNoGame.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnelor.zennorio.window.GameStartPresenter;

import app.controller.TriggerListener;
import app.util.AppUtils;

public class KeyBoardTextView extends AppCompatTextView {
    public TriggerListener controllerListener;

    /**
     * Sent unchanged on both press and release. It is 0 until setScanCode is called.
     */
    public int scanCode;

    public boolean needShift = false;

    public KeyBoardTextView(Context context) {
        this(context, null);
    }

    public KeyBoardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardTextView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Being clickable makes super.onTouchEvent return true, so the view keeps receiving the
        // rest of the gesture after ACTION_DOWN.
        setClickable(true);
    }

    public Vibrator vibrator;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                /*
                 * 若非云游戏房间，则查询键盘pc震动开关状态，否则直接查询键盘震动开关状态
                 */
                boolean vibrateSwitch;
                if (GameStartPresenter.instance.isNoGame()) {
                    vibrateSwitch = AppUtils.getBooleanPref(getContext(), "keyboard_pc_vibrator_switch", true);
                } else {
                    vibrateSwitch = AppUtils.getBooleanPref(getContext(), "keyboard_vibrator_switch", true);
                }
                if (vibrateSwitch) {
                    vibrator.vibrate(20);
                }
                if (controllerListener != null) {
                    // The events nest 225 around the key: down 225, down key, then up key, up 225.
                    if (needShift) {
                        controllerListener.onTriggerChanged(true, 225);
                    }
                    controllerListener.onTriggerChanged(true, scanCode);
                }
                break;
            }
            // Cancel releases the key too, so it is not left held when the gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (controllerListener != null) {
                    controllerListener.onTriggerChanged(false, scanCode);
                    if (needShift) {
                        controllerListener.onTriggerChanged(false, 225);
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setControllerListener(TriggerListener listener) {
        this.controllerListener = listener;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public void setNeedShift(boolean needShift) {
        this.needShift = needShift;
    }
}
