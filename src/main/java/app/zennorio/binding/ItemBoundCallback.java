/*
 * Action that, when a dispatcher runs it on an observer, casts the observer to ItemObserver and
 * passes the stored error to onItemBound. ItemPresenter creates it when a request fails.
 */
package app.zennorio.binding;

import app.mvp.Dispatcher;
import app.network.ApiError;

public final class ItemBoundCallback implements Dispatcher.Action {

    // the error passed to the observers
    private final ApiError item;

    // initialize
    public ItemBoundCallback(ApiError item) {
        this.item = item;
    }

    @Override
    public final void run(Object object) {
        // A null error is passed through unchanged, because nothing here checks it.
        final ApiError item = this.item;
        ((ItemObserver) object).onItemBound(item);
    }

}
