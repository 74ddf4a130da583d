package app.feedback;

import com.calnelor.zennorio.http.model.FeedBackModel;

import app.base.BaseView;
import app.network.ApiError;

import java.util.List;

public interface FeedbackView extends BaseView {
    void showError(String message);

    void showBeanList(List<FeedBackModel.FeedBackBean> beans);

    void showLoadFailure(ApiError error);

    void onSubmitSuccess();
}
