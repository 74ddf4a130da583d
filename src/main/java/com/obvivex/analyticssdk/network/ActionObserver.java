/*
 * Registered on a BaseAction and called from its request thread through notifyObservers, with the
 * state that request returned.
 */
package com.obvivex.analyticssdk.network;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of a BaseAction that splits its outcome: onSuccess when the request went through and
 * the server answered code 0, onError otherwise.
 */
public abstract class ActionObserver implements Observer {
    public final BaseAction action;

    public ActionObserver(BaseAction action) {
        this.action = action;
    }

    @Override
    public void update(Observable o, Object notifyState) {
        // The cast unboxes the Integer passed by BaseAction.send. Both checks are needed: state 0
        // only means a reply was parsed, while the code carries the server's verdict. A failed
        // connection leaves resultCode at -1.
        if ((int) notifyState == 0 && action.getResultCode() == 0) {
            onSuccess(action.result);
        } else {
            onError(action.getResultCode(), action.getMessage());
        }
    }

    public abstract void onSuccess(Object result);

    public abstract void onError(int errorCode, String msg);
}
