/*
 * Delivers a successful message-center result to the view by casting it to MessageCenterView and
 * passing the model's data to showMessage.
 */
package app.message;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.MessageCenterModel;

import app.mvp.Dispatcher;

public class MessageCenterCallback implements Dispatcher.Action {
    public final MessageCenterModel model;

    public MessageCenterCallback(MessageCenterPresenter messageCenterPresenter, MessageCenterModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object view) {
        ((MessageCenterView) view).showMessage(model.mData);
    }
}
