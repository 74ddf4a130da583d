/*
 * Routes a game duration reply to the TopicInfoPresenter's view. A reply with data dispatches
 * DurationSuccessCallback, a reply with null mData dispatches DurationErrorCallback, and a failed
 * call passes its ApiError to onError.
 */
package app.topic;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.GameDurationModel;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

public class GameDurationCallback extends ApiCallback {
    public final TopicInfoPresenter presenter;

    public GameDurationCallback(TopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel object) {
        // The raw callback type delivers a BaseModel, which is cast here; a reply of another model
        // type would throw ClassCastException.
        GameDurationModel model = (GameDurationModel) object;
        if (model.mData != null) {
            presenter.dispatch(new DurationSuccessCallback(this, model));
        } else {
            presenter.dispatch(new DurationErrorCallback(this));
        }
    }

    @Override
    public void onError(ApiError error) {
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object listener) {
                TopicView topicView = (TopicView) listener;
                topicView.onError(error);
            }
        });
    }
}
