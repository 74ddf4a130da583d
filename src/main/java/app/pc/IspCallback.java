/*
 * Handles the ISP lookup reply for a PC fragment. On success it stores the bean in the shared
 * ISPCodeHelper singleton and passes its ISP code to the fragment. On error it shows any message,
 * flags cloud PC data for reloading and ends the fragment's refresh if a refresh layout exists.
 */
package app.pc;

import android.text.TextUtils;
import android.widget.Toast;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.main.pc.PCFragment;

import app.network.ApiError;

public class IspCallback implements ISPCodeHelper.IspCodeCallback {
    /**
     * 当前Fragment
     */
    public final PCFragment fragment;

    public IspCallback(PCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ISPModel.ISPBean ispBean) {
        // A null bean leaves both the stored bean and the fragment unchanged.
        if (ispBean == null) {
            return;
        }
        final ISPCodeHelper i = ISPCodeHelper.INSTANCE;
        i.currentISPBean = ispBean;
        fragment.setIspType(ispBean.getIspCode());
    }

    @Override
    public void onError(final ApiError error) {
        // TextUtils.isEmpty is true for both null and "", so neither shows a toast.
        if (!TextUtils.isEmpty(error.message)) {
            Toast.makeText(fragment.activity, error.message, Toast.LENGTH_SHORT).show();
        }
        CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
    }


}
