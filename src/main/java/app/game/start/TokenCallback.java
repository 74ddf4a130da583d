/*
 * Stores the token from a token reply in the user_token preference and reports the outcome to an
 * optional listener as a success flag plus a message.
 */
package app.game.start;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.TokenBean;
import com.calnelor.zennorio.http.model.TokenModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.util.AppUtils;

public final class TokenCallback extends ApiCallback {

    public final OutcomeCallback listener;

    public TokenCallback(OutcomeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        TokenBean tokenBean = ((TokenModel) baseModel).mData;
        // A reply without data counts as a failure with the message "data is null", and nothing is
        // stored.
        if (tokenBean == null) {
            if (listener != null) {
                listener.onOutcome(false, "data is null");
            }
        } else {
            String token = tokenBean.token;
            AppUtils.putStringPref(ZennoRioApplication.instance, "user_token", token);
            if (listener != null) {
                listener.onOutcome(true, "success");
            }
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // Errors pass the error's own message through as the failure text.
        if (listener != null) {
            listener.onOutcome(false, apiError.message);
        }
    }
}
