/*
 * Fills an operator fragment's PC list from a server reply. A reply carrying a list appends its
 * entries, sets ping times through CloudPCHelper, redraws the adapter, calls dismiss and clears
 * needRefresh. An error calls dismiss, shows the message and sets needRefresh.
 */
package app.pc;

import android.widget.Toast;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.PCModel;
import com.calnelor.zennorio.main.pc.OperatorFragment;

import app.network.ApiCallback;
import app.network.ApiError;

public class PCListCallback extends ApiCallback {
    // 管理
    public final OperatorFragment fragment;

    public PCListCallback(OperatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel model) {
        final PCModel op = (PCModel) model;
        if (op.data != null && op.data.cloudPCBeanList != null) {
            // addAll appends without clearing, so entries already in pcList stay ahead of the new
            // ones.
            fragment.pcList.addAll(op.data.cloudPCBeanList);
            CloudPCHelper.INSTANCE.setPingTime(fragment.pcList);
            fragment.adapter.notifyDataSetChanged();
            fragment.dismiss();
            fragment.needRefresh = false;
        }
    }

    @Override
    public void onError(final ApiError error) {
        fragment.dismiss();
        Toast.makeText(OperatorFragment.getHostActivity(fragment), error.message, Toast.LENGTH_SHORT).show();
        fragment.needRefresh = true;
    }
}
