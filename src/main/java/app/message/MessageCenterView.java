/*
 * Methods a message-center screen implements to receive message data, a marked code or a request
 * error.
 */
package app.message;

import com.calnelor.zennorio.http.model.MessageCenterModel;

import app.mvp.FeedbackView;
import app.network.ApiError;

public interface MessageCenterView extends FeedbackView {
    void showMessage(MessageCenterModel.MessageCenterBean bean);
    void showCode(String code);
    void showError(ApiError error);
}
