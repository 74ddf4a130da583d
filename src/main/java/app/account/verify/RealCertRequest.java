/*
 * Turns the result of the real-name request into presenter actions. On success the response, as
 * RealCertModel, goes with this request into a RealCertCallback. On error the view's
 * onRealCertError is called with the error.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.RealCertModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.mvp.Dispatcher;

/** Callback of the request that sets the real name: the result goes to the RealInfoView. */
public class RealCertRequest extends ApiCallback {
	public final RealInfoPresenter presenter;

	public RealCertRequest(RealInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel _cert) {
		// The cast fails if the API hands back any other model type.
		final RealCertModel cert = (RealCertModel) _cert;
		presenter.dispatch(new RealCertCallback(this, cert));
	}

	@Override
	public void onError(final ApiError error) { presenter.dispatch(new Dispatcher.Action() {
		@Override
		public void run(@NonNull Object realInfoView) { ((RealInfoView) realInfoView).onRealCertError(error); }
	}); }
}
