/*
 * Handles the response to the goods detail request. Every path that shows nothing clears
 * loadingGoods, so another request can start.
 */
package app.cloud.game.shop;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.http.model.GoodsDetailModel;
import com.calnelor.zennorio.shop.ShopFragment;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * Goods detail asked for by the shop's goods_id argument: opens the goods popup, or frees the
 * shop's loadingGoods guard when there is nothing to show.
 */
public class GoodsDetailCallback extends ApiCallback {

	public final ShopFragment fragment;

	public final int goodsId;

	public final boolean firstBuy;

	public GoodsDetailCallback(ShopFragment fragment, int goodsId, boolean firstBuy) {
		this.fragment = fragment;
		this.goodsId = goodsId;
		this.firstBuy = firstBuy;
	}

	@Override
	public void onSuccess(BaseModel response) {
		GoodsDetailBean bean = ((GoodsDetailModel) response).mData;
		// A null mData, or a fragment that is no longer added, ends quietly. The popup is shown
		// only for a bean while the fragment is attached.
		if (bean == null || !fragment.isAdded()) {
			fragment.loadingGoods = false;
			return;
		}
		// loadingGoods is not cleared on this path.
		ShopFragment.showGoodsPopup(fragment, goodsId, bean, firstBuy);
	}

	@Override
	public void onError(ApiError error) {
		fragment.loadingGoods = false;
		// getContext() is null once the fragment is detached, and the toast is skipped then.
		if (fragment.getContext() != null) {
			Toast.makeText(fragment.getContext(), error.message, Toast.LENGTH_SHORT).show();
		}
	}
}
