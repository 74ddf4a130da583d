/*
 * Dispatcher action holding a RealInfoModel; running it casts the target to RealInfoView and
 * passes the model to showRealInfo.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.RealInfoModel;

import app.mvp.Dispatcher;

/** The callback(s) of the RealInfoRequest. */
public class RealInfoCallback implements Dispatcher.Action {
	public final RealInfoModel info;

	public RealInfoCallback( RealInfoRequest request, RealInfoModel info ) {
		this.info = info;
	}

	@Override
	public void run(@NonNull Object loginView) { ((RealInfoView) loginView).showRealInfo(info); }
}
