/*
 * Lifecycle listener for the once-per-day dialog that ChargerCertListener shows when certSwitch is
 * 2; its onDestroy opens RealCertActivity like CertDialogConfirmCallback.
 */
package app.charger;

import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.login.RealCertActivity;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class CertDialogSkipCallback implements LifecycleListener {

    private final ChargerActivity activity;

    public CertDialogSkipCallback(ChargerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        RealCertActivity.start(activity.context, false);
    }

    /**
     * Does nothing on start, whereas CertDialogConfirmCallback passes itself to
     * CallbackUtils.onStart here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
