/*
 * Dispatcher action that tells a ChargerView to show its empty state; the listener argument is not
 * stored.
 */
package app.charger;

import androidx.annotation.NonNull;

import app.mvp.Dispatcher;

public class ChargerEmptyCallback implements Dispatcher.Action {

    public ChargerEmptyCallback(ChargerPageListener chargerPageListener) {

    }

    @Override
    public void run(@NonNull Object object) {
        ((ChargerView) object).showEmpty();
    }
}
