package app.controller;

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
}
