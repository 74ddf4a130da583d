/*
 * Connects the CheckSumActivity code input to the activity: onInputCleared calls submitCode, and
 * each input change passes this listener and the filled flag to SecurityCodeHelper.dispatchFocus.
 */
package app.juvenile;

import com.calnelor.zennorio.juvenile.CheckSumActivity;
import com.calnelor.zennorio.widget.SecurityCodeView;

import app.ui.widget.SecurityCodeHelper;

/** OnInputListener for the CheckSumActivity code input */
public final class CheckSumCodeListener implements SecurityCodeView.OnInputListener {
	private final CheckSumActivity activity;

	public CheckSumCodeListener(CheckSumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInputCleared() { activity.submitCode(); }

	@Override
	public void onInputChanged(boolean filled) { SecurityCodeHelper.dispatchFocus(this, filled); }
}
