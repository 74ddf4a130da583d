/*
 * Handles lifecycle callbacks for a VIP prompt dialog: onDestroy opens OpenVipActivity with the
 * host layout's context and then dismisses the dialog, while onStart and onStop pass this listener
 * to CallbackUtils.
 */
package app.controller;

import android.app.AlertDialog;

import com.calnelor.zennorio.vip.OpenVipActivity;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class VipDialogListener implements LifecycleListener {
    public final GamePlaySettingLayout host;
    public final AlertDialog dialog;

    public VipDialogListener(GamePlaySettingLayout host, AlertDialog alertDialog) {
        this.host = host;
        this.dialog = alertDialog;
    }

    @Override
    public void onStart() {
        CallbackUtils.onStart(this);
    }

    @Override
    public void onDestroy() {
        OpenVipActivity.start(host.context);
        dialog.dismiss();
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
