/*
 * Dispatcher action holding a LoginModel; running it casts the target to LoginView and calls
 * showLogin with that model.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.LoginModel;

import app.mvp.Dispatcher;

/** Sends the LoginModel to the LoginView. */
public class LoginResultCallback implements Dispatcher.Action {
	public final LoginModel login;

	public LoginResultCallback( LoginResponseHandler handler, LoginModel login ) {
		this.login = login;
	}

	@Override
	public void run(@NonNull Object loginView) { ((LoginView) loginView).showLogin(login); }
}
