package app.shop.purchase;

import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.shop.ShopViewHolder;

/**
 * 商品列表点击控制类
 */
public class ShopItemListener implements ShopViewHolder.OnGoodsClickListener {

	public final ShopFragment fragment;

	public ShopItemListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

}
