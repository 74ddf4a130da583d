/*
 * Dispatcher action that casts its target to HandleCallback and reports status 2 with the ApiError
 * captured at construction.
 */
package app.controller;

import app.mvp.Dispatcher;
import app.network.ApiError;

public final class ControllerCallback implements Dispatcher.Action {
    private final ApiError gameState;

    @Override
    public final void run(Object obj) {
        ((HandleCallback) obj).onStatusChanged(2, gameState);
    }

    public ControllerCallback(ApiError gameState) {
        this.gameState = gameState;
    }
}
