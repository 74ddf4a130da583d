/*
 * Dispatcher action that casts its target to LoginView and reports the stored error through
 * onVerifyError.
 */
package app.account.verify;

import app.network.ApiError;

import app.mvp.Dispatcher;

public final class LoginErrorCallback implements Dispatcher.Action {
	private final ApiError error;

	public LoginErrorCallback(ApiError error) { this.error = error; }

	@Override
	public final void run(Object loginView) { ((LoginView) loginView).onVerifyError(error); }
}
