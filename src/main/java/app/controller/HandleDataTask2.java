/*
 * Dispatcher action holding a HandleModel; run casts its callback to HandleCallback and passes it
 * the model's data field.
 */
package app.controller;

import com.calnelor.zennorio.http.model.HandleModel;

import app.mvp.Dispatcher;

public final class HandleDataTask2 implements Dispatcher.Action {

    private final HandleModel data;

    public HandleDataTask2(HandleModel data) {
        this.data = data;
    }

    @Override
    public final void run(Object callback) {
        ((HandleCallback) callback).onHandleReceived(data.data);
    }

}
