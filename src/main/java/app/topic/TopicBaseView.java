/*
 * View contract for refresh results: showContent on success, showError with the failure.
 */
package app.topic;

import app.network.ApiError;
import app.mvp.FeedbackView;

public interface TopicBaseView extends FeedbackView {

    void showError(ApiError error);

    void showContent();
}
