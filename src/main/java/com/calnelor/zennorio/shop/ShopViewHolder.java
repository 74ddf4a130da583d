/*
 * Binds one goods tile: it loads the picture through ImageLoader2, sets the slogan and name,
 * passes pricing to GoodsPriceView and routes taps through a GoodsClickListener. The listener is
 * built with the holder and the bean, and the holder keeps the ItemClickListener passed in at
 * construction. First-buy pricing depends on login state: logged-out users always get the
 * first-buy flag.
 */
package com.calnelor.zennorio.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.util.imageloader.PicSizeType;

import app.cloud.game.shop.GoodsClickListener;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ShopViewHolder extends BaseViewHolder {

	public ImageView goodsImageView;
	public TextView sloganView;
	public TextView goodsNameView;
	public GoodsPriceView priceView;
	/**
	 * Supplied by whoever creates the holder and kept for the click path.
	 */
	public ItemClickListener itemClickListener;

	public ShopViewHolder(View v,ItemClickListener itemClickListener) {
		super(v);
		goodsImageView = v.findViewById(R.id.iv_goods);
		sloganView = v.findViewById(R.id.tv_goods_slogan);
		goodsNameView = v.findViewById(R.id.tv_goods_name);
		priceView = v.findViewById(R.id.gpv_price);
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener {
		void onItemClick(GoodsDetailBean bean);
	}
	@Override
	public void bind(Object data) {
		GoodsDetailBean bean = (GoodsDetailBean) data;
		if (bean == null) return;
		// CenterCrop runs first, then GranularRoundedCorners, whose arguments are top-left,
		// top-right, bottom-right and bottom-left. This gives 3 dp rounding on the top corners
		// only.
		RequestOptions options = new RequestOptions()
				.transform(new Transformation[]{new CenterCrop(),
						new GranularRoundedCorners(DisplayUtils.dp2px(itemView.getContext(),3)
								,DisplayUtils.dp2px(itemView.getContext(),3)
								,0,0)});
		ImageRequest.Builder builder = new ImageRequest.Builder(bean.goodsPic, goodsImageView);
		// Requests the middle size variant of the picture.
		builder.sizeType = PicSizeType.MIDDLE;
		builder.options = options;
		ImageRequest request = builder.build();
		ImageLoader2.InstanceHolder.instance.load(goodsImageView.getContext(), request);
		sloganView.setText(bean.slogan);
		goodsNameView.setText(bean.goodsName);
		// When logged out the flag stays true, so a goods item with a positive firstBuyPrice shows
		// first-buy pricing. GoodsPriceView falls back to discount or original pricing when
		// firstBuyPrice is zero or below.
		boolean isFirstBuy = true;
		if (AppUtils.isLoggedIn(itemView.getContext())) {
			isFirstBuy = bean.isFirstBuy;
		}
		priceView.bindPrice(isFirstBuy,bean.firstBuyPrice,bean.presentPrice,bean.originalPrice);
		// A new listener on each bind ties the click to the bean currently shown.
		itemView.setOnClickListener(new GoodsClickListener(this,bean));
	}
}
