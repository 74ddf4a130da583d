/*
 * Presenter for the juvenile password screens. submitPassword sends the encoded password and a
 * status to the update call. It then dispatches onPasswordSaved on success, or a
 * RetryErrorCallback, which ends in onUnlockFailed, on failure.
 */
package app.juvenile;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

import app.util.AppUtils;
import com.google.gson.JsonObject;
import app.mvp.Dispatcher;

public class PasswordPresenter extends Dispatcher<PasswordView> {
	public void submitPassword(String password, int status) {
		JsonObject params = new JsonObject();
		// The raw password is encoded before it goes into the request.
		params.addProperty("password", AppUtils.encodePassword(password));
		params.addProperty("status", status);
		ApiClient.ApiClientHolder.instance.getService().updatePassword(params).enqueue(new ApiCallback<BaseModel>() {
			@Override
			public void onSuccess(BaseModel result) {
				PasswordPresenter.this.dispatch(PasswordView::onPasswordSaved);
			}

			@Override
			public void onError(ApiError error) { PasswordPresenter.this.dispatch(new RetryErrorCallback(error)); }
		});
	}
}
