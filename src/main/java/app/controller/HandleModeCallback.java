/*
 * Reports a handle request's reply to the owner's overlayHost as 0 with the result or 1 with the
 * error, using request kind 2 for mode 0 and kind 3 for mode 1; other modes report nothing.
 */
package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.HandleModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class HandleModeCallback extends ApiCallback {
    public final HandleLayoutBuilder owner;
    public final int mode;

    public HandleModeCallback(HandleLayoutBuilder owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onSuccess(BaseModel t) {
        final HandleModel result = (HandleModel) t;
        if (mode == 0) {
            owner.overlayHost.onRequestResult(0, 2, result, null);
        }else if (mode == 1){
            owner.overlayHost.onRequestResult(0, 3, result, null);
            // Only a successful mode-1 reply sets the static KeyboardPanel.isLocked flag; errors
            // leave it unchanged and nothing here clears it.
            KeyboardPanel.isLocked = true;
        }
    }

    @Override
    public void onError(ApiError error) {
        if (mode == 0) {
            owner.overlayHost.onRequestResult(1, 2, null, error);
        }else if (mode == 1){
            owner.overlayHost.onRequestResult(1, 3, null, error);
        }
    }
}
