/*
 * Forwards the result of an update request to the views held in UpdateObservers. Success triggers
 * onUpdate, and failure sends the error through ItemChangedCallback to onItemChanged.
 */
package app.zennorio.binding;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiError;
import app.network.ApiCallback;

public class UpdatePresenter extends ApiCallback<BaseModel> {

    // the related observers
    public final UpdateObservers observers;

    // initialize
    public UpdatePresenter(UpdateObservers observers) {
        this.observers = observers;
    }

    @Override
    public void onSuccess(BaseModel response) {
        // The response body is not read. Success alone matters, and the method reference is run as
        // the action on each observer.
        observers.dispatch(UpdateObserver::onUpdate);
    }

    @Override
    public void onError(ApiError error) {
        observers.dispatch(new ItemChangedCallback(error));
    }

}
