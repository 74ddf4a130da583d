/*
 * Sends a signed code request for a phone number and dispatches the reply to VerifyCodeView. A
 * success goes out as a VerifyCodeSendCallback holding the cast VerifyCodeModel. A failure goes
 * out as an inline action calling onVerifyCodeError.
 */
package app.account.verify;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;
import com.calnelor.core.utils.SignHelper;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

import app.mvp.Dispatcher;

import java.util.HashMap;

/** Requests a verification code for a phone number, receives the response. */
public class VerifyCodeSender extends Dispatcher<VerifyCodeView> {

	public void sendVerifyCode(String phone, String dat) {
		// Seconds since the epoch; the same value is both signed and sent, so the two uses must
		// stay equal.
		final long nowTime = System.currentTimeMillis() / 1000;

		HashMap<String, Object> map = new HashMap<>();
		map.put("stamp", nowTime);
		map.put("phone", phone);
		map.put("src", 1);
		// Captcha data is added to the signed map only when non-empty; in that case the request
		// sends an empty string instead.
		if (!TextUtils.isEmpty(dat)) {
			map.put("captcha_data", dat);
		}
		String sign = SignHelper.INSTANCE.safeSign(map);

		ApiClient.ApiClientHolder.instance.getService()
				.requestRegisterCode(phone, 1, sign, nowTime, TextUtils.isEmpty(dat) ? "" : dat)
				.enqueue(new ApiCallback() {
					@Override
					public void onSuccess(BaseModel baseModel) {
						final VerifyCodeModel verifyCode = (VerifyCodeModel) baseModel;
						VerifyCodeSender.this.dispatch(new VerifyCodeSendCallback(this, verifyCode));
					}

					@Override
					public void onError(final ApiError error) { VerifyCodeSender.this.dispatch(new Dispatcher.Action() {
						@Override
						public void run(@NonNull Object _v) { ((VerifyCodeView) _v).onVerifyCodeError(error); }
					}); }
				});
	}
}
