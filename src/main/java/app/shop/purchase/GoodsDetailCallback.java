/*
 * Stores a fetched goods detail into its GoodsDetailDialog and rebinds the dialog. When buyNow is
 * set, it also checks the fresh data and opens the pay confirmation. A reply without mData changes
 * nothing.
 */
package app.shop.purchase;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.http.model.GoodsDetailModel;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 商品详情回调
 */
public class GoodsDetailCallback extends ApiCallback {

	public final GoodsDetailDialog dialog;

	public final boolean buyNow;

	public GoodsDetailCallback(GoodsDetailDialog dialog, boolean buyNow) {
		this.dialog = dialog;
		this.buyNow = buyNow;
	}

	@Override
	public void onSuccess(BaseModel response) {
		GoodsDetailBean mData = ((GoodsDetailModel) response).mData;
		if (mData != null) {
			dialog.goodsDetail = mData;
			dialog.bindGoodsDetail();
			if (buyNow) {
				// An available value of 0 closes the dialog. Asking for more than goodsSum only
				// warns and leaves the dialog open, so the count can be lowered.
				if (dialog.goodsDetail.available == 0) {
					Toast.makeText(dialog.host.requireActivity(), "商品不存在，请重新选择", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					return;
				}
				if (dialog.buyNum > dialog.goodsDetail.goodsSum) {
					Toast.makeText(dialog.host.requireContext(), "商品库存不足", Toast.LENGTH_SHORT).show();
					return;
				}
				// Kept on the dialog so BuyResultCallback can close it. The price passed is the
				// parsed priceView total as a string.
				dialog.confirmDialog = new PayConfirmDialog(dialog.host.requireContext(), dialog.parsePrice(dialog.priceView.getText().toString()) + "",
						dialog.goodsDetail.goodsName,
						dialog.buyNum,
						(checked) -> dialog.checkBalanceAndBuy(checked));
				dialog.confirmDialog.show();
			}
		}
	}

	@Override
	public void onError(ApiError e) {
		Toast.makeText(dialog.host.requireActivity(), e.message, Toast.LENGTH_SHORT).show();
	}
}
