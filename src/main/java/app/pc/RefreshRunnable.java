/*
 * Recomputes ping times for an operator fragment's PC list through CloudPCHelper, redraws its
 * adapter, clears its submitting flag and calls its dismiss.
 */
package app.pc;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.main.pc.OperatorFragment;


public class RefreshRunnable implements Runnable {
    // 管理
    public final OperatorFragment fragment;

    public RefreshRunnable(OperatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CloudPCHelper.INSTANCE.setPingTime(fragment.pcList);
        fragment.adapter.notifyDataSetChanged();
        fragment.submitting = false;
        fragment.dismiss();
    }
}
