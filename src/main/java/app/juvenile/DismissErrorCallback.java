/*
 * Dispatcher action that casts its target to PasswordView and reports the stored error through
 * onPasswordSaveFailed.
 */
package app.juvenile;

import app.network.ApiError;

import app.mvp.Dispatcher;

public final class DismissErrorCallback implements Dispatcher.Action {
	private final ApiError error;

	public DismissErrorCallback(ApiError error) { this.error = error; }

	@Override
	public final void run(Object view) { ((PasswordView) view).onPasswordSaveFailed(error); }
}
