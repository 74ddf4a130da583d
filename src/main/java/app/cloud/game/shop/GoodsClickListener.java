/*
 * Click handler bound to one card; it keeps the holder and the goods bean captured at bind time.
 */
package app.cloud.game.shop;

import android.view.View;

import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.shop.ShopViewHolder;

/**
 * Click on a goods card: hands the card's goods to the list's item listener.
 */
public class GoodsClickListener implements View.OnClickListener {

	public final ShopViewHolder holder;

	public final GoodsDetailBean bean;

	public GoodsClickListener(ShopViewHolder holder, GoodsDetailBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time; with none set, the click does nothing.
		if (holder.itemClickListener != null) {
			holder.itemClickListener.onItemClick(bean);
		}
	}
}
