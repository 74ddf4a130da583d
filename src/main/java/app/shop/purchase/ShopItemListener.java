/*
 * Turns a goods tap in the shop list into a goods popup, passing the tapped bean along with its
 * goodsId and isFirstBuy. While the popup is open, the fragment's loadingGoods flag blocks further
 * taps.
 */
package app.shop.purchase;

import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.shop.ShopViewHolder;

/**
 * 商品列表点击控制类
 */
public class ShopItemListener implements ShopViewHolder.ItemClickListener {

	public final ShopFragment fragment;

	public ShopItemListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(GoodsDetailBean bean) {
		// One goods popup at a time; ShopDismissListener frees the guard.
		if (!fragment.loadingGoods) {
			fragment.loadingGoods = true;
			ShopFragment.showGoodsPopup(fragment, bean.goodsId, bean, bean.isFirstBuy);
		}
	}

}
