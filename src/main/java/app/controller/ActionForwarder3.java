/*
 * Forwards the stored ApiError to the listener as status change 3; run casts the listener to
 * HandleCallback, so any other listener type throws ClassCastException.
 */
package app.controller;

import app.mvp.Dispatcher;
import app.network.ApiError;

public final class ActionForwarder3 implements Dispatcher.Action {

    private final ApiError target;

    @Override
    public final void run(Object listener) {
        ApiError state = target;
        ((HandleCallback) listener).onStatusChanged(3, state);
    }

    public ActionForwarder3(ApiError state) {
        super();
        target = state;
    }
}
