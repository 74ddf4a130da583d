/*
 * Handles the reply to a controller request for a HandleLayoutBuilder, reporting success (0) or
 * failure (1) to overlayHost under request kind 2. In mode 0 it also selects mainHandle using the
 * controller ID and name from the request bean given at construction; other modes only report.
 */
package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.HandleModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class HandleControllerCallback extends ApiCallback {
    public final int mode;
    public final HandleLayoutBuilder owner;
    public final HandleKeyboardControllerBean request;

    public HandleControllerCallback(HandleLayoutBuilder owner, int mode, HandleKeyboardControllerBean param) {
        this.owner = owner;
        this.mode = mode;
        this.request = param;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The reply must be a HandleModel, or this cast throws ClassCastException.
        final HandleModel result = (HandleModel) model;
        owner.overlayHost.onRequestResult(0, 2, result, null);

        if (mode == 0) {
            // An existing mainHandle is kept, so only the first successful mode-0 reply fills it;
            // later replies only reselect it.
            if (owner.mainHandle == null) {
                owner.mainHandle = result.data;
            }
            owner.overlayHost.selectModel(owner.mainHandle, request.controllerID, request.controllerName);
        }
    }

    @Override
    public void onError(ApiError error) {
        owner.overlayHost.onRequestResult(1, 2, null, error);
    }
}
