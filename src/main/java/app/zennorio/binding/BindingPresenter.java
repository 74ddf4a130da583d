/*
 * Takes the outcome of a binding-model request through ApiCallback and forwards it to views via
 * the BindingObservers dispatcher it is built with. A successful response is wrapped in
 * BindingModelCallback, and an error is wrapped in an anonymous action that calls onItemUpdate.
 * Both actions cast the observer to BindingObserver, so only such observers may be registered.
 */
package app.zennorio.binding;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.BindingModel;

import app.mvp.Dispatcher;
import app.network.ApiError;
import app.network.ApiCallback;

public class BindingPresenter extends ApiCallback<BindingModel> {

    // the related observers
    public final BindingObservers observers;

    // initialize
    public BindingPresenter(BindingObservers observers) {
        this.observers = observers;
    }

    @Override
    public void onSuccess(BindingModel response) {
        final BindingModel model = response;
        // The model travels inside the action object, so each observer is given the same instance.
        observers.dispatch(new BindingModelCallback(this, model));
    }

    @Override
    public void onError(ApiError error) {
        // An error result reaches observers through onItemUpdate, not through a separate error
        // callback.
        observers.dispatch(new Dispatcher.Action() {

            @Override
            public void run(@NonNull Object object) {
                ((BindingObserver) object).onItemUpdate(error);
            }

        });
    }

}
