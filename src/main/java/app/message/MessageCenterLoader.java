/*
 * Marks messages read on the server for the stored user code and a given code. On success it
 * dispatches a CodeCallback, so the view receives showCode with that same code.
 */
package app.message;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;

import app.mvp.Dispatcher;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

public class MessageCenterLoader extends Dispatcher<MessageCenterView> {
    public void submitCode(final String code) {
        String usercode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().markMessagesRead(usercode, code).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                dispatch(new CodeCallback(code));
            }

            // Errors dispatch nothing, so the view hears only about successful marks.
            @Override
            public void onError(ApiError error) {
            }
        });
    }
}
