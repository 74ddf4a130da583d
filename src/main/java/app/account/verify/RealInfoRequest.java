/*
 * Routes the real-name information response to the RealInfoPresenter's views: a success becomes a
 * RealInfoCallback, and an error becomes an inline action calling RealInfoView.onRealInfoError.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.RealInfoModel;

import app.network.ApiCallback;
import app.network.ApiError;

import app.mvp.Dispatcher;

/** Callback of the request for the real name validation information. */
public class RealInfoRequest extends ApiCallback {
	public final RealInfoPresenter presenter;

	public RealInfoRequest( RealInfoPresenter presenter ) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseModel _info) {
		final RealInfoModel info = (RealInfoModel) _info;
		// When mData is null nothing is dispatched, so the view receives neither a result nor an
		// error.
		if (info.mData != null) {
			presenter.dispatch(new RealInfoCallback(this, info));
		}
	}

	@Override
	public void onError(final ApiError error) { presenter.dispatch(new Dispatcher.Action() {
		@Override public void run(@NonNull Object realInfoView) {
			((RealInfoView) realInfoView).onRealInfoError(error);
		}
	}); }
}
