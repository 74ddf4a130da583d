/*
 * Connects one SetPasswordActivity code input to the activity: onInputCleared calls
 * saveNewPassword, and each input change passes this listener and the filled flag to
 * SecurityCodeHelper.dispatchFocus.
 */
package app.juvenile;

import com.calnelor.zennorio.juvenile.SetPasswordActivity;
import com.calnelor.zennorio.widget.SecurityCodeView;

import app.ui.widget.SecurityCodeHelper;

/** OnInputListener for the SetPasswordActivity code input */
public final class SetPasswordFifthListener implements SecurityCodeView.OnInputListener {
	private final SetPasswordActivity activity;

	public SetPasswordFifthListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInputCleared() { activity.saveNewPassword(); }

	@Override
	public void onInputChanged(boolean filled) { SecurityCodeHelper.dispatchFocus(this, filled); }
}
