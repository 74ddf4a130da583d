/*
 * Dispatcher action that casts its target to PasswordView and reports the stored error through
 * onVerifyFailed.
 */
package app.juvenile;

import app.network.ApiError;

import app.mvp.Dispatcher;

public final class ReportErrorCallback implements Dispatcher.Action {
	private final ApiError error;

	public ReportErrorCallback(ApiError error) { this.error = error; }

	@Override
	public final void run(Object view) { ((PasswordView) view).onVerifyFailed(error); }
}
