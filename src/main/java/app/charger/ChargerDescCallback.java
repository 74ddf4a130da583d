/*
 * Dispatcher action that passes the charger description string from a ChargerDescModel to the
 * view. Its run casts the object it receives, so that object must be a ChargerView. The model's
 * mData must not be null.
 */
package app.charger;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.ChargerDescModel;

import app.mvp.Dispatcher;

public class ChargerDescCallback implements Dispatcher.Action {

    private final ChargerDescModel model;

    public ChargerDescCallback(ChargerDescListener chargerDescListener, ChargerDescModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object object) {
        ((ChargerView)object).showChargerDesc(model.mData.chargerDesc);
    }
}
