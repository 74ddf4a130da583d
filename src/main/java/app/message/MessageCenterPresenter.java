/*
 * Turns a message-center API response into view actions sent through the shared loader. A
 * successful response with data reaches the view through showMessage, and any error reaches it
 * through showError.
 */
package app.message;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.MessageCenterModel;

import app.mvp.Dispatcher;
import app.network.ApiError;
import app.network.ApiCallback;

public class MessageCenterPresenter extends ApiCallback<MessageCenterModel> {

    public final MessageCenterLoader loader;

    public MessageCenterPresenter(MessageCenterLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(MessageCenterModel model) {
        // A response whose data is null dispatches nothing, so the view gets neither an update nor
        // an error.
        if (model.mData != null) {
            loader.dispatch(new MessageCenterCallback(this, model));
        }
    }

    @Override
    public void onError(final ApiError error) {
        loader.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object view) {
                ((MessageCenterView) view).showError(error);
            }
        });
    }
}
