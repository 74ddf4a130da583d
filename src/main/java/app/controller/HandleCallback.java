package app.controller;

import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.HandleModel;

import app.mvp.FeedbackView;
import app.network.ApiError;

/**
 * Callback for loading a handle layout and reporting its bind status.
 */
public interface HandleCallback extends FeedbackView {

    void onHandleReceived(HandleModel.HandleBean bean);

    /**
     * The error may be null when the status change did not come from a failed request.
     */
    void onStatusChanged(int bindSuccess, ApiError error);

    void onComplete();

    /** Opens the key map or gamepad editor on a PC controller config (the PC controller panel's edit). */
    void showControllerConfig(HandleKeyboardControllerBean bean, int dismissMode);

    /** A PC controller config was loaded or saved under this id (the panel's default row). */
    void onControllerSaved(boolean saved, int controllerId);
}
