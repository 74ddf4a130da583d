/*
 * Saves the lag switch's new state and tells the hosting screen about it.
 */
package app.controller;

import android.widget.CompoundButton;

import app.util.AppUtils;

public class LagSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GamePlaySettingLayout owner;

    public LagSwitchListener(GamePlaySettingLayout owner) {
        this.owner = owner;
    }

    /**
     * owner.context must implement ControllerCallbacks, or this cast throws ClassCastException.
     * The host is notified before the new value is stored under "kartun_switch".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((ControllerCallbacks) owner.context).onNotify();
        AppUtils.putBooleanPref(owner.context, "kartun_switch", isChecked);
    }
}
