package app.pc;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.main.pc.OperatorFragment;

import app.util.AppUtils;

public class RefreshRunnable implements Runnable {
    // 管理
    public final OperatorFragment fragment;

    public RefreshRunnable(OperatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Ping times are refreshed before the adapter redraws so that rows show current values.
        // Submitting is reset so another action can start.
        CloudPCHelper.INSTANCE.setPingTime(fragment.pcList);
        fragment.adapter.notifyDataSetChanged();
        fragment.submitting = false;
        AppUtils.dismissLoading();
    }
}
