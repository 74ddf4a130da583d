package app.personal.comment;

import app.network.ApiError;
import app.mvp.FeedbackView;

/**
 * 回调监听器
 */
public interface ResultListener extends FeedbackView {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 错误
     *
     * @param error 错误
     */
    void onError(ApiError error);
}
