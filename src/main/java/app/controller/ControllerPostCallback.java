/*
 * Handles the reply to a controller post request for a HandleLayoutBuilder, reporting success (0)
 * or failure (1) to the owner's overlayHost under request kind 1, then acting on the action code
 * given at construction.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.PostPCControllerResponse;

import app.network.ApiCallback;
import app.network.ApiError;

public class ControllerPostCallback extends ApiCallback {
    public final int action;
    public final HandleLayoutBuilder owner;
    public final KeymapPresenter.OnKeymapSelectListener callback;
    public final String controllerName;

    public ControllerPostCallback(HandleLayoutBuilder owner, int action, KeymapPresenter.OnKeymapSelectListener listener, String controllerName) {
        this.owner = owner;
        this.action = action;
        this.callback = listener;
        this.controllerName = controllerName;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The reply must be a PostPCControllerResponse, or this cast throws ClassCastException.
        final PostPCControllerResponse result = (PostPCControllerResponse) model;
        owner.overlayHost.onRequestResult(0, 1, result, null);

        // Action 1 hands the returned controller ID (0 when data is null) to the listener and then
        // saves the current model, both skipped without a listener. Action 2 reselects mainHandle
        // under that ID and the stored name and refreshes activeHandle before notifying any
        // listener. Other actions only report.
        if (action == 1) {
            if (callback != null) {
                callback.onSelect(result.data == null ? 0 : result.data.controllerID);
                owner.overlayHost.saveCurrentModel();
            }
        } else if (action == 2) {
            //rebind controller
            owner.overlayHost.selectModel(owner.mainHandle, result.data == null ? 0 : result.data.controllerID, controllerName);
            // Taken after selectModel, so activeHandle starts from mainHandle as just reselected.
            owner.activeHandle = BusinessHelper.INSTANCE.cloneObj(owner.mainHandle);

            if (callback != null) {
                callback.onSelect(result.data == null ? 0 : result.data.controllerID);
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        owner.overlayHost.onRequestResult(1, 1, null, error);
    }
}
