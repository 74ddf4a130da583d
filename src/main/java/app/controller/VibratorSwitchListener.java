/*
 * Stores the vibration switch state under one of two preference keys, chosen by the owning
 * layout's launch type. The two launch kinds therefore keep separate vibration settings.
 */
package app.controller;

import android.widget.CompoundButton;

import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;

public class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GamePlaySettingLayout owner;

    public VibratorSwitchListener(GamePlaySettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When isGameIdZero returns true the PC keyboard key is used, otherwise the regular
        // keyboard key. Unlike the lag switch, no host callback is fired.
        if (GameStartPresenter.isGameIdZero(owner.launchType)) {
            AppUtils.putBooleanPref(owner.context, "keyboard_pc_vibrator_switch", isChecked);
        } else {
            AppUtils.putBooleanPref(owner.context, "keyboard_vibrator_switch", isChecked);
        }
    }
}
