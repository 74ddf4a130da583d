package app.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 鼠标灵敏度滑块控件的事件处理
 */
public class MouseSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public final float[] values;
    public final GamePlaySettingLayout owner;
    public final TextView label;
    public final int offset;

    public MouseSensitivityListener(GamePlaySettingLayout owner, float[] values, TextView label, int offset) {
        this.owner = owner;
        this.values = values;
        this.label = label;
        this.offset = offset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by 1/20: a progress of 20 gives 1.0 and a progress of 100 gives 5.0.
        values[0] = progress / 20f;
        label.setText(String.valueOf(progress));
        float start = seekBar.getX();
        int width = seekBar.getWidth();
        // Keeps the label over the thumb. This assumes a maximum of 100: with a width of 500, a
        // progress of 50 places it at start + 250 − offset.
        label.setX((int)(progress / 100f * width + start - offset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The value is applied and saved only when the drag ends, not on every change.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ((ControllerCallbacks) owner.context).onScaleChanged(values[0]);
        Context context = owner.context;
        float sensitivity = values[0];
        SharedPreferences.Editor editor = context.getSharedPreferences("cloud_game_pref", 0).edit();
        editor.putFloat("mouse_sensitivity", sensitivity);
        // apply() writes asynchronously and does not block the UI thread.
        editor.apply();
    }
}
