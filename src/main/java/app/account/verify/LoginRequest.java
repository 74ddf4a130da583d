/*
 * Forwards a login response to the VerifyCodeSender's views: a success is cast to LoginModel and
 * dispatched as a LoginModelCallback, and an error becomes an inline action calling
 * VerifyCodeView.onLoginError.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.LoginModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.mvp.Dispatcher;

/** Dispatches the LoginModel result to the VerifyCodeView. */
public class LoginRequest extends ApiCallback {
	public final VerifyCodeSender sender;

	public LoginRequest( VerifyCodeSender sender ) {
		this.sender = sender;
	}

	@Override
	public void onSuccess(BaseModel _loginModel) {
		// Throws ClassCastException unless the response is a LoginModel.
		final LoginModel login = (LoginModel) _loginModel;
		sender.dispatch(new LoginModelCallback(this, login));
	}

	@Override
	public void onError(final ApiError error) { sender.dispatch(new Dispatcher.Action() {
		@Override
		public void run(@NonNull Object verifyCodeView) { ((VerifyCodeView) verifyCodeView).onLoginError(error); }
	}); }
}
