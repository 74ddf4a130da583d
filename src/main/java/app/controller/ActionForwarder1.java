/*
 * Forwards the stored ApiError to the listener as status change 1; run casts the listener to
 * HandleCallback, so any other listener type throws ClassCastException.
 */
package app.controller;

import app.mvp.Dispatcher;
import app.network.ApiError;

public final class ActionForwarder1 implements Dispatcher.Action {

    private final ApiError target;

    @Override
    public final void run(Object listener) {
        ApiError state = target;
        ((HandleCallback) listener).onStatusChanged(1, state);
    }

    public ActionForwarder1(ApiError state) {
        super();
        target = state;
    }
}
