/*
 * Receives the coin balance after payment is confirmed and then does one of two things: it places
 * the order through buyGoods, handled by BuyResultCallback, or it opens the no-coins dialog with a
 * RechargeListener. payNow becomes useStatus 1, otherwise 0. The price is read back from priceView
 * both for the check and for the order.
 */
package app.shop.purchase;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.UserCoinModel;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

/**
 * 余额查询回调类
 */
public class CoinCheckCallback extends ApiCallback {

	public final GoodsDetailDialog dialog;

	public final boolean payNow;

	public CoinCheckCallback(GoodsDetailDialog dialog, boolean payNow) {
		this.dialog = dialog;
		this.payNow = payNow;
	}

	@Override
	public void onSuccess(BaseModel response) {
		UserCoinModel model = (UserCoinModel) response;
		if (model.mData == null) {
			return;
		}
		// A reply without mData does nothing. A price equal to the balance still buys, so 100
		// against 100 coins places the order and 101 does not.
		if (dialog.parsePrice(dialog.priceView.getText().toString()) > model.mData.currentCoin) {
			AppUtils.createDefaultOperateDialog(dialog.host.requireActivity(),
					R.layout.dialog_no_coins, "",
					"", new int[]{}, new RechargeListener(dialog)).show();
		} else {
			purchase(payNow ? 1 : 0);
		}
	}

	@Override
	public void onError(ApiError e) {
		Toast.makeText(dialog.host.requireActivity(), e.message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 余额充足，购买商品
	 *
	 * @param useStatus 是否立即使用商品 0否 1是
	 */
	private void purchase(int useStatus) {
		ApiClient.ApiClientHolder.instance.getService()
				.buyGoods(
						dialog.goodsDetail.goodsId,
						dialog.buyNum,
						useStatus,
						dialog.parsePrice(dialog.priceView.getText().toString()))
				.enqueue(new BuyResultCallback(dialog));
	}
}
