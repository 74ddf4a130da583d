/*
 * Receives the feedback configuration reply and, when a config list is present, has the presenter
 * show the whole list through FeedbackConfigCallback; errors are ignored.
 */
package app.feedback;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.FeedBackModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class ConfigLoadCallback extends ApiCallback<FeedBackModel> {
    public final FeedbackPresenter presenter;

    public ConfigLoadCallback(FeedbackPresenter feedbackPresenter) {
        this.presenter = feedbackPresenter;
    }

    @Override
    public void onSuccess(FeedBackModel baseModel) {
        FeedBackModel feedBackModel = baseModel;
        // A reply without data or a list dispatches nothing, so the view is left as it was.
        if (feedBackModel.mData != null && feedBackModel.mData.mConfigList != null) {
            this.presenter.dispatch(new FeedbackConfigCallback(ConfigLoadCallback.this, feedBackModel));
        }
    }

    @Override
    public void onError(ApiError error) {
    }
}
