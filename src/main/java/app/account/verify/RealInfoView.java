/*
 * Methods the real-name screen implements so that dispatched actions can deliver info and
 * certification results, each with its own ApiError path.
 */
package app.account.verify;

import com.calnelor.zennorio.http.model.RealCertModel;
import com.calnelor.zennorio.http.model.RealInfoModel;

import app.network.ApiError;

import app.mvp.FeedbackView;

public interface RealInfoView extends FeedbackView {
	void showRealCert(RealCertModel cert);

	void showRealInfo(RealInfoModel info);

	void onRealInfoError(ApiError error);

	void onRealCertError(ApiError error);
}
