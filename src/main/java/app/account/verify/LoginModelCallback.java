/*
 * Dispatcher action carrying a login result; running it casts the target to VerifyCodeView and
 * hands the stored LoginModel to showLoginResult.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.LoginModel;

import app.mvp.Dispatcher;

/** Sends a LoginModel to the VerifyCodeView. */
public class LoginModelCallback implements Dispatcher.Action {
	public final LoginModel login;

	public LoginModelCallback( LoginRequest request, LoginModel login ) {
		this.login = login;
	}

	@Override
	public void run(@NonNull Object loginView) { ((VerifyCodeView) loginView).showLoginResult(login); }
}
