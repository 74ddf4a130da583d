/*
 * Binds one purchase record row from a BillDetailBean: goods name, coins spent, quantity, purchase
 * time and order id. The price and quantity texts are formatted from string templates, and each is
 * then coloured from its first colon to the end, orange for the price and blue for the quantity.
 */
package com.calnelor.zennorio.shop;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.BillDetailBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.util.AppUtils;

public class BuyRecordHolder extends BaseViewHolder {

	public TextView goodsNameView;
	public TextView goodsPriceView;
	public TextView buySumView;
	public TextView buyDateView;
	public TextView orderNumberView;

	public BuyRecordHolder(View v) {
		super(v);
		goodsNameView = v.findViewById(R.id.tv_goods_name);
		goodsPriceView = v.findViewById(R.id.tv_goods_price);
		buySumView = v.findViewById(R.id.tv_buy_sum);
		buyDateView = v.findViewById(R.id.tv_buy_date);
		orderNumberView = v.findViewById(R.id.tv_order_number);
	}

	@Override
	public void bind(Object data) {
		BillDetailBean bean = (BillDetailBean) data;
		// A null bean returns early, leaving the row's previous content in place.
		if (bean == null) {
			return;
		}
		goodsNameView.setText(bean.goodsName);
		SpannableString goodsPriceString = new SpannableString(String.format(itemView.getResources().getString(R.string.use_coin),
				bean.useCoins));
		// The span starts at the first ':' in the formatted text, so the template must contain a
		// colon, because indexOf returns -1 otherwise and setSpan rejects it. For a text such as
		// "Cost:30", the span covers ":30", from index 4 to 7.
		goodsPriceString.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.c_FF9900)),
				goodsPriceString.toString().indexOf(":"), goodsPriceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		goodsPriceView.setText(goodsPriceString);
		SpannableString buySumString = new SpannableString(String.format(itemView.getResources().getString(R.string.buy_num2),
				bean.buySum));
		// Uses the same colon rule as the price, but in a different colour.
		buySumString.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.c_4F74FF)),
				buySumString.toString().indexOf(":"), buySumString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		buySumView.setText(buySumString);
		buyDateView.setText(String.format(itemView.getResources().getString(R.string.buy_time),
				AppUtils.formatDate(bean.billTime * 1000L,"yyyy-MM-dd HH:mm:ss")));
		orderNumberView.setText(String.format(itemView.getResources().getString(R.string.bill_id),bean.billID));
	}
}
