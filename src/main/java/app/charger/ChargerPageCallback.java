/*
 * Dispatcher action that hands a ChargerPageModel's data bean to ChargerView.showChargerPage. The
 * dispatcher must pass a ChargerView to run.
 */
package app.charger;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.ChargerPageModel;

import app.mvp.Dispatcher;

public class ChargerPageCallback implements Dispatcher.Action {

    private final ChargerPageModel model;

    public ChargerPageCallback(ChargerPageListener listener, ChargerPageModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object object) {
        ((ChargerView)object).showChargerPage(model.data);
    }
}
