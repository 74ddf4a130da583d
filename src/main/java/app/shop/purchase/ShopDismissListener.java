/*
 * Clears the shop fragment's loadingGoods flag when a popup closes, so ShopItemListener accepts
 * the next item tap.
 */
package app.shop.purchase;

import android.widget.PopupWindow;

import com.calnelor.zennorio.shop.ShopFragment;

public class ShopDismissListener implements PopupWindow.OnDismissListener {

	public final ShopFragment fragment;

	public ShopDismissListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.loadingGoods = false;
	}
}
