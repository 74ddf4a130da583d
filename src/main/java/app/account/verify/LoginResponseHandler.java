/*
 * Routes a login response to the LoginPresenter's views. A success is cast to LoginModel and
 * dispatched as a LoginResultCallback, which calls LoginView.showLogin. An error becomes an inline
 * action calling LoginView.onLoginFailed.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.LoginModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.mvp.Dispatcher;

public class LoginResponseHandler extends ApiCallback {
	public final LoginPresenter presenter;

	public LoginResponseHandler(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel baseModel) {
		final LoginModel login = (LoginModel) baseModel;
		presenter.dispatch(new LoginResultCallback(this, login));
	}

	@Override
	public void onError(final ApiError error) { presenter.dispatch(new Dispatcher.Action() {
		@Override
		public void run(@NonNull Object loginView) { ((LoginView) loginView).onLoginFailed(error); }
	});}
}
