/*
 * API callback for the charger description request that wraps a successful model in a
 * ChargerDescCallback and dispatches it through the ChargerPresenter.
 */
package app.charger;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.ChargerDescModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class ChargerDescListener extends ApiCallback {

    private final ChargerPresenter presenter;

    public ChargerDescListener(ChargerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        ChargerDescModel model = (ChargerDescModel) baseModel;
        // A null mData dispatches nothing, which keeps ChargerDescCallback from dereferencing it.
        if(model.mData !=null){
            this.presenter.dispatch(new ChargerDescCallback(this,model));
        }

    }

    /**
     * Errors are ignored, so the view is not told anything.
     */
    @Override
    public void onError(ApiError error) {

    }
}
