/*
 * Turns the server's payment verification reply into a SelectionState event on the default
 * EventBus, true when the call succeeds and false on any error.
 */
package app.pay;

import com.calnelor.zennorio.bean.BaseModel;

import app.model.SelectionState;
import app.network.ApiCallback;
import app.network.ApiError;

public class PayCallback extends ApiCallback<BaseModel> {

    public PayCallback(AliPayAction action) {
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectionState(true));
    }

    @Override
    public void onError(ApiError apiError) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectionState(false));
    }

}
