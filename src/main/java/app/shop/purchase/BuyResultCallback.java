/*
 * Handles the reply to buyGoods for a GoodsDetailDialog. On success it tells the user, posts
 * BlankMarker, posts PlainMarker when the dialog's postGoodsEvent is set, and closes both the pay
 * confirmation and the goods dialog.
 */
package app.shop.purchase;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.GoodsBuySuccessModel;

import org.greenrobot.eventbus.EventBus;

import app.model.PlainMarker;
import app.model.BlankMarker;
import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 余额充足，购买商品回调
 */
public class BuyResultCallback extends ApiCallback {

	public final GoodsDetailDialog dialog;

	public BuyResultCallback(GoodsDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onError(ApiError e) {
		// Error code 1812 gets the same cleanup as a success: it posts BlankMarker and closes both
		// dialogs. Every error, this one included, then shows its message.
		if (e.code == 1812) {
			EventBus.getDefault().post(new BlankMarker());
			if (dialog.confirmDialog != null) {
				dialog.confirmDialog.dismiss();
			}
			dialog.dismiss();
		}
		Toast.makeText(dialog.host.requireActivity(), e.message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(BaseModel response) {
		GoodsBuySuccessModel model = (GoodsBuySuccessModel) response;
		Toast.makeText(dialog.host.requireContext(), "购买成功，查看商品-背包", Toast.LENGTH_SHORT).show();

		EventBus.getDefault().post(new BlankMarker());

		if (dialog.postGoodsEvent) {
			EventBus.getDefault().post(new PlainMarker());
		}
		if (dialog.confirmDialog != null) {
			dialog.confirmDialog.dismiss();
		}
		dialog.dismiss();
	}
}
