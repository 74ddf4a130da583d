/*
 * Lifecycle listener for the dialog that ChargerCertListener shows when certSwitch is 1 and the
 * user is uncertified; its onDestroy opens RealCertActivity with the charger activity's context,
 * and onStart and onStop pass the listener to CallbackUtils.
 */
package app.charger;

import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.login.RealCertActivity;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class CertDialogConfirmCallback implements LifecycleListener {

    private final ChargerActivity activity;

    public CertDialogConfirmCallback(ChargerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        RealCertActivity.start(activity.context, false);
    }

    @Override
    public void onStart() {
        CallbackUtils.onStart(this);
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
