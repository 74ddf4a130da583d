/*
 * Confirmation popup for a purchase. It shows the goods name, count and price with the price
 * colored, and offers a use-now checkbox for single items only. The pay button closes the popup
 * before handing checked to the callback.
 */
package app.shop.purchase;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calnelor.cloudpc.R;

import app.ui.widget.BaseDialog;

/**
 * 商品支付弹窗
 */
public class PayConfirmDialog extends BaseDialog {

	/**
	 * 支付确定回调
	 */
	public interface PayConfirmCallback {
		void onConfirm(boolean checked);
	}

	public PayConfirmCallback callback;

	public String price;

	public String goodsName;

	public int count;

	/**
	 * 是否勾选“是否立即使用”
	 */
	public boolean checked = true;

	public PayConfirmDialog(@NonNull Context context, String price, String goodsName,
							int count, PayConfirmCallback callback) {
		super(context);
		this.price = price;
		this.goodsName = goodsName;
		this.count = count;
		this.callback = callback;
		View view = contentView;
		CheckBox checkBox = view.findViewById(R.id.cb_buy_use);
		TextView tvBuyUse = view.findViewById(R.id.tv_buy_use);
		TextView tvBuyInfo = view.findViewById(R.id.tv_buy_info);
		// For more than one item the box is hidden and never changes checked, so onConfirm reports
		// the default true. INVISIBLE keeps the box's layout space.
		if (count == 1) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setOnCheckedChangeListener(new UseCheckListener(this, checkBox));
			tvBuyUse.setVisibility(View.VISIBLE);
		} else {
			checkBox.setVisibility(View.INVISIBLE);
			tvBuyUse.setVisibility(View.INVISIBLE);
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String buyInfo = goodsName + "" + count + "";

		// start marks where the price begins, so the color span covers only the appended price.
		int start = buyInfo.length();
		builder.append(buyInfo);
		builder.append(price + "");

		builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_FF9900)),
				start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvBuyInfo.setText(builder);

		// The popup is dismissed before the callback runs, even when callback is null.
		view.findViewById(R.id.tv_sure_pay).setOnClickListener(view1 -> {
			dismiss();
			if (this.callback != null) {
				this.callback.onConfirm(checked);
			}
		});
	}

}
