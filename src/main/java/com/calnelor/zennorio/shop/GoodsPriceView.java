/*
 * A compound view that inflates a layout holding a price label, a main price and a struck-through
 * second price. bindPrice takes the first-buy flag and three integer prices and fills these three
 * views. It picks one of three presentations: first-buy, discount or plain original price.
 */
package com.calnelor.zennorio.shop;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.zennorio.R;

public class GoodsPriceView extends ConstraintLayout {

	public TextView secondPriceView;
	public TextView priceNameView;
	public TextView firstPriceView;

	public GoodsPriceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's children directly to this
		// ConstraintLayout.
		View v = LayoutInflater.from(context).inflate(R.layout.layout_goods_price_view,this);
		priceNameView = v.findViewById(R.id.tv_price_name);
		firstPriceView = v.findViewById(R.id.tv_first_price);
		secondPriceView = v.findViewById(R.id.tv_second_price);
		// setFlags replaces the paint's whole flag set with strike-through rather than adding it
		// to the existing flags.
		secondPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public void bindPrice(boolean isFirst, int firstBuyPrice,int presentPrice, int originalPrice) {
		String firstBuy = String.valueOf(firstBuyPrice);
		String firstPresent = String.valueOf(presentPrice);
		String firstOriginal = String.valueOf(originalPrice);
		// A price of zero or below counts as absent. For example, with isFirst true and prices 5,
		// 8 and 10, the view shows "首购:" 5 with 8 struck through; if the present price were 0, 10
		// would be struck through instead.
		if (isFirst && firstBuyPrice > 0) {
			priceNameView.setText("首购:");
			firstPriceView.setText(firstBuy);
			if (presentPrice > 0) {
				secondPriceView.setText(firstPresent);
			}else {
				secondPriceView.setText(firstOriginal);
			}
		}else if (presentPrice > 0) {
			priceNameView.setText("折扣:");
			firstPriceView.setText(firstPresent);
			secondPriceView.setText(firstOriginal);
		}else {
			priceNameView.setText("");
			firstPriceView.setText(firstOriginal);
			secondPriceView.setText("");
		}
	}
}
