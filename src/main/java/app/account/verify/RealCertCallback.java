/*
 * Dispatcher action holding a RealCertModel; running it casts the target to RealInfoView and
 * passes the model to showRealCert.
 */
package app.account.verify;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.RealCertModel;

import app.mvp.Dispatcher;

/** The callback(s) of the RealCertRequest. */
public class RealCertCallback implements Dispatcher.Action {
	public final RealCertModel cert;

	public RealCertCallback( RealCertRequest request, RealCertModel _cert ) {
		cert = _cert;
	}

	@Override
	public void run(@NonNull Object loginView) { ((RealInfoView) loginView).showRealCert(cert); }
}
