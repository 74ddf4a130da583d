/*
 * Keeps the ISP lookup result in shared singletons: the bean in ISPCodeHelper, and its IP and
 * numeric ISP code, turned into a string, in ReportInfoHelper.
 */
package app.webview;

import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.SplashActivity;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.core.utils.ReportInfoHelper;

import app.network.ApiError;

public class IspInfoCallback implements ISPCodeHelper.IspCodeCallback {
    public IspInfoCallback(SplashActivity splashActivity) {
    }

    @Override
    public void onSuccess(ISPModel.ISPBean data) {
        // A null bean leaves the values stored earlier in place.
        if(data == null) {
            return;
        }

        ISPCodeHelper.INSTANCE.currentISPBean = data;
        ReportInfoHelper.INSTANCE.clientIp = data.getIp();
        ReportInfoHelper.INSTANCE.clientIsp = String.valueOf(data.getIspCode());
    }

    /**
     * Errors are ignored, so the singletons keep what they held before.
     */
    @Override
    public void onError(ApiError e) {

    }
}
