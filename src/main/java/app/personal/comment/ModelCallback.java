/*
 * Turns an API reply into ResultListener calls through a CallbackDispatcher. Success dispatches an
 * action that calls onSuccess, and an error dispatches one that calls onError with the same
 * ApiError. The model is not passed on, so listeners learn only that the call succeeded.
 */
package app.personal.comment;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class ModelCallback extends ApiCallback<BaseModel> {
    /**
     * 回调分发器
     */
    public final CallbackDispatcher owner;

    public ModelCallback(CallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseModel model) {
        owner.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                ((ResultListener) listener).onSuccess();
            }
        });
    }

    @Override
    public void onError(final ApiError error) {
        owner.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                ((ResultListener) listener).onError(error);
            }
        });
    }
}
