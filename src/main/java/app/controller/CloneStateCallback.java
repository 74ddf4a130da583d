/*
 * Handles the reply to a request made for a HandleLayoutBuilder: on success it sets the owner's
 * activeHandle from cloneObj of mainHandle and then reports 0 with the result to overlayHost under
 * request kind 1; on failure it reports 1 with the error.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class CloneStateCallback extends ApiCallback<BaseModel> {
    public final HandleLayoutBuilder owner;

    public CloneStateCallback(HandleLayoutBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseModel result) {
        owner.activeHandle = BusinessHelper.INSTANCE.cloneObj(owner.mainHandle);
        owner.overlayHost.onRequestResult(0, 1, result, null);
    }

    @Override
    public void onError(ApiError error) {
        owner.overlayHost.onRequestResult(1, 1, null, error);
    }
}
