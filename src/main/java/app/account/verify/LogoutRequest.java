/*
 * Handles the logout call from LogoutCheckActivity. A success shows a toast, then 1500 ms later
 * clears user preferences, posts VisibilityState(false) on the default EventBus and opens
 * MainActivity. A failure empties the code input and toasts the server message.
 */
package app.account.verify;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.login.LogoutCheckActivity;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.cloudpc.R;

import app.model.VisibilityState;
import app.network.ApiCallback;
import app.network.ApiError;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

/** LogoutRequest for the LogoutCheckActivity. */
public class LogoutRequest extends ApiCallback<BaseModel> {
	public final LogoutCheckActivity activity;

	public LogoutRequest(LogoutCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseModel result) {
		Toast.makeText(activity, R.string.logout_success_tips, Toast.LENGTH_SHORT).show();
		// The no-argument Handler binds to the calling thread's Looper, so onSuccess must run on a
		// thread that has one.
		new Handler().postDelayed(() -> {
			AppUtils.clearUserPrefs();

			EventBus.getDefault().post(new VisibilityState(false));

			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
		}, 1500);
	}

	@Override
	public void onError(ApiError error) {
		activity.codeView.clearInput();
		Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
	}
}
