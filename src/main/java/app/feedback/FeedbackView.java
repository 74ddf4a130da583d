/*
 * View contract for the feedback screen: config lists, submit success, request failures and plain
 * error messages.
 */
package app.feedback;

import com.calnelor.zennorio.http.model.FeedBackModel;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import app.network.ApiError;

import java.util.List;

public interface FeedbackView extends MvpView {
    void showError(String message);

    void showBeanList(List<FeedBackModel.FeedBackBean> beans);

    void showLoadFailure(ApiError error);

    void onSubmitSuccess();
}
