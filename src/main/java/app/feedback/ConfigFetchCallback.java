/*
 * Receives the feedback configuration reply and, when it holds a config list, has the presenter
 * run a ConfigFilterAction that shows only the entries of this callback's type; failures are
 * ignored.
 */
package app.feedback;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.FeedBackModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class ConfigFetchCallback extends ApiCallback<FeedBackModel> {
    public final FeedbackPresenter presenter;
    /**
     * Feedback bean type that ConfigFilterAction matches through its owner reference.
     */
    public final int type;


    public ConfigFetchCallback(FeedbackPresenter feedbackPresenter, int type) {
        this.presenter = feedbackPresenter;
        this.type = type;
    }

    @Override
    public void onSuccess(FeedBackModel feedBackModel) {
        if (feedBackModel.mData != null && feedBackModel.mData.mConfigList != null) {
            this.presenter.dispatch(new ConfigFilterAction(ConfigFetchCallback.this, feedBackModel));
        }
    }

    @Override
    public void onError(ApiError error) {
    }
}
