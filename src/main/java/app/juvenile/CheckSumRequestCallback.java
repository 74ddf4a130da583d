/*
 * Handles the checksum request made by CheckSumActivity. A success opens SetPasswordActivity with
 * argument 2 and finishes the checksum screen. A failure clears the code input and toasts the
 * server message.
 */
package app.juvenile;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.juvenile.CheckSumActivity;
import com.calnelor.zennorio.juvenile.SetPasswordActivity;

import app.network.ApiCallback;
import app.network.ApiError;

/** Result callback of the checksum request for the CheckSumActivity. */
public class CheckSumRequestCallback extends ApiCallback<BaseModel> {
	public final CheckSumActivity activity;

	public CheckSumRequestCallback( CheckSumActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseModel result) {
		SetPasswordActivity.start( activity, 2 );
		// Finishing removes the checksum screen from the back stack, so going back from the
		// password screen skips it.
		activity.finish();
	}

	@Override
	public void onError(ApiError error) {
		activity.codeInputView.clearInput();
		Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
	}
}
