/*
 * Wraps a loaded binding model as a dispatcher action: when run against an observer, it casts that
 * observer to BindingObserver and hands it the stored model.
 */
package app.zennorio.binding;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.BindingModel;

import app.mvp.Dispatcher;

/**
 * BindingPresenter creates one of these for each successful response. The presenter argument is
 * accepted but not kept.
 */
public class BindingModelCallback implements Dispatcher.Action {

    // the loaded binding model
    public final BindingModel model;

    // initialize
    public BindingModelCallback(BindingPresenter presenter, BindingModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object object) {
        // The observer passed in must implement BindingObserver, or the cast fails.
        final BindingModel model = this.model;
        ((BindingObserver) object).onBindingModel(model);
    }

}
