/*
 * Handles the reply to a code request made from LogoutCheckActivity: a success restarts the
 * activity's countdown through a static helper, and an error shows the server message in a short
 * toast.
 */
package app.account.verify;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;
import com.calnelor.zennorio.login.LogoutCheckActivity;

import app.network.ApiCallback;
import app.network.ApiError;

/** LogoutCheckRequest for the LogoutCheckActivity. */
public class LogoutCheckRequest extends ApiCallback {
	public final LogoutCheckActivity activity;

	public LogoutCheckRequest( LogoutCheckActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseModel _model) {
		VerifyCodeModel vcm = (VerifyCodeModel) _model;
		LogoutCheckActivity.restartCountDown(activity);
	}

	@Override
	public void onError(ApiError error) {
		Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
	}
}
