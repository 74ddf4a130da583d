/*
 * Lifecycle hook for the no-coins dialog that acts only when the dialog is destroyed. If
 * GlobalConfig is enabled, it opens ChargerActivity from the goods dialog's host activity;
 * otherwise it shows a toast.
 */
package app.shop.purchase;

import android.content.Intent;
import android.widget.Toast;

import com.calnelor.zennorio.charger.ChargerActivity;

import app.activity.GlobalConfig;
import app.ui.widget.LifecycleListener;

/**
 * 充值弹框的回调
 */
public class RechargeListener implements LifecycleListener {
	public final GoodsDetailDialog dialog;

	public RechargeListener(GoodsDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
		if (GlobalConfig.getInstance().enabled) {
			Intent intent = new Intent(dialog.host.requireActivity(), ChargerActivity.class);
			dialog.host.requireActivity().startActivity(intent);
		} else {
			Toast.makeText(dialog.host.requireActivity(), "", Toast.LENGTH_SHORT).show();
		}
	}
}
