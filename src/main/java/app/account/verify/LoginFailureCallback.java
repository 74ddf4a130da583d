/*
 * Dispatcher action that casts its target to LoginView and passes the stored error to
 * onLoginError.
 */
package app.account.verify;

import app.network.ApiError;

import app.mvp.Dispatcher;

public final class LoginFailureCallback implements Dispatcher.Action {
	private final ApiError error;

	public LoginFailureCallback(ApiError error) { this.error = error; }

	@Override
	public final void run(Object loginView) { ((LoginView) loginView).onLoginError(error); }
}
