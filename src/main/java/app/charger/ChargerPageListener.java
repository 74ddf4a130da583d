/*
 * API callback for the charger page request. It dispatches a ChargerPageCallback when the response
 * carries data, and it dispatches a ChargerEmptyCallback when the data is null. On error it
 * dispatches an inline action, so the view ends up in the empty state whether the data is missing
 * or the request fails.
 */
package app.charger;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.ChargerPageModel;

import app.mvp.Dispatcher;
import app.network.ApiCallback;
import app.network.ApiError;

public class ChargerPageListener extends ApiCallback {

        private final ChargerPresenter presenter;

    public ChargerPageListener(ChargerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseModel baseModel) {
            ChargerPageModel model = (ChargerPageModel) baseModel;
            // Null data is treated like an empty page rather than a failure.
            if(model.data!=null){
                this.presenter.dispatch(new ChargerPageCallback(this,model));
            }else{
                this.presenter.dispatch(new ChargerEmptyCallback(this));
            }

        }

        @Override
        public void onError(ApiError error) {
            // Calls the same showEmpty as ChargerEmptyCallback; the error message is not shown.
            this.presenter.dispatch(new Dispatcher.Action() {
                @Override
                public void run(@NonNull Object obj) {
                    ((ChargerView) obj).showEmpty();
                }
            });
        }
    }
