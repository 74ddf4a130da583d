/*
 * Forwards the result of an item request to the views held in ItemObservers. Success triggers
 * onItemRefresh, and failure sends the error through ItemBoundCallback to onItemBound.
 */
package app.zennorio.binding;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiError;
import app.network.ApiCallback;

public class ItemPresenter extends ApiCallback<BaseModel> {

    // the related observers
    public final ItemObservers observers;

    // initialize
    public ItemPresenter(ItemObservers observers) {
        this.observers = observers;
    }

    @Override
    public void onSuccess(BaseModel response) {
        // The response body is not read. Success alone matters, and the method reference serves as
        // the action run on each observer.
        observers.dispatch(ItemObserver::onItemRefresh);
    }

    @Override
    public void onError(ApiError error) {
        observers.dispatch(new ItemBoundCallback(error));
    }

}
