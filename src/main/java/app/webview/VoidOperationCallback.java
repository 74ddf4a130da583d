/*
 * Supplies an OperationCallback with no result that does nothing on completion or failure, so the
 * outcome of the call it is passed to is discarded.
 */
package app.webview;

import com.mob.OperationCallback;
import com.calnelor.zennorio.SplashActivity;

public class VoidOperationCallback extends OperationCallback<Void> {
    public VoidOperationCallback(SplashActivity splashActivity) {
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onComplete(Void data) {

    }

}
