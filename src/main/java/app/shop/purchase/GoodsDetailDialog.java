/*
 * Bottom sheet that shows one goods item and runs its purchase. bindView wires the widgets and the
 * quantity control, bindGoodsDetail fills them from goodsDetail, and refreshPrice writes the total
 * into priceView. Buying is a chain of requests whose callbacks read and update this dialog's
 * public fields: a fresh detail fetch, a PayConfirmDialog, a balance check and the order. The
 * total charged is parsed back from priceView's text.
 */
package app.shop.purchase;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.shop.GoodsPriceView;
import com.calnelor.zennorio.widget.NumOperateView;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;
import app.dialog.BaseBottomDialog;
import app.network.ApiClient;
import app.game.start.LoginChecker;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 商品详情页面弹窗
 */
public class GoodsDetailDialog extends BaseBottomDialog implements View.OnClickListener{


	public Fragment host;

	/**
	 * 商品ID
	 */
	public int goodsId = -1;

	public boolean postGoodsEvent;

	public View view;

	public ImageView goodsImage;

	public TextView sloganView;

	public TextView nameView;

	public GoodsPriceView goodsPriceView;

	public TextView explainView;

	public TextView priceView;

	public NumOperateView numOperate;

	/**
	 * 购买的商品数量
	 */
	public int buyNum;

	/**
	 * 商品详情
	 */
	public GoodsDetailBean goodsDetail;

	/**
	 * 二次支付确认弹框
	 */
	public PayConfirmDialog confirmDialog;

	public GoodsDetailDialog(Fragment fragment, int goodsId, GoodsDetailBean goodsDetail, boolean postGoodsEvent) {
		super(fragment.requireActivity());
		host = fragment;
		this.postGoodsEvent = postGoodsEvent;
		this.goodsId = goodsId;
		// Without a given detail, one is fetched with buyNow off, and the widgets stay unfilled
		// until it arrives.
		if (goodsDetail != null) {
			this.goodsDetail = goodsDetail;
			bindGoodsDetail();
		} else {
			ApiClient.ApiClientHolder.instance.getService()
					.getGoodsDetail(goodsId)
					.enqueue(new GoodsDetailCallback(this, false));
		}
	}

	@Override
	public void bindView(View view) {
		buyNum = 1;
		this.view = view;
		goodsImage = view.findViewById(R.id.iv_goods);
		sloganView = view.findViewById(R.id.tv_goods_slogan);
		nameView = view.findViewById(R.id.tv_goods_name);
		goodsPriceView = view.findViewById(R.id.gpv_price);
		explainView = view.findViewById(R.id.tv_goods_explain);
		view.findViewById(com.example.core.R.id.tv_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_buy_now).setOnClickListener(this);
		numOperate = view.findViewById(R.id.nov_num);
		numOperate.setCurrentNum(buyNum);
		// Keeps buyNum within 1 to 99: a decrease at 1 is ignored and an increase at 99 only shows
		// a toast. The price is refreshed after every tap.
		numOperate.listener = (type, des) -> {
			if (type == NumOperateView.DECREASE_TYPE) {
				if (buyNum != 1) {
					buyNum -= 1;
					numOperate.setCurrentNum(buyNum);
				}
			} else if (type == NumOperateView.INCREASE_TYPE) {
				if (buyNum == 99) {
					Toast.makeText(host.requireContext(), "商品最多购买数量为99", Toast.LENGTH_SHORT).show();
				} else {
					buyNum += 1;
					numOperate.setCurrentNum(buyNum);
				}
			}
			refreshPrice();
		};
	}

	/**
	 * A first buy charges firstBuyPrice for one unit, then presentPrice for each further unit, or
	 * originalPrice when presentPrice is not above 0. Otherwise every unit uses that same unit
	 * price. Example: firstBuyPrice 10, presentPrice 30 and buyNum 3 give 10 + 2 × 30 = 70.
	 */
	public final void refreshPrice() {
		if (goodsDetail == null) {
			return;
		}
		if (goodsDetail.isFirstBuy) {
			if (buyNum == 1) {
				priceView.setText(formatPriceText(goodsDetail.firstBuyPrice));
			} else {
				if (goodsDetail.presentPrice > 0) {
					priceView.setText(formatPriceText(goodsDetail.firstBuyPrice + (buyNum - 1) * goodsDetail.presentPrice));
				} else {
					priceView.setText(formatPriceText(goodsDetail.firstBuyPrice + (buyNum - 1) * goodsDetail.originalPrice));
				}
			}
		} else {
			if (goodsDetail.presentPrice > 0) {
				priceView.setText(formatPriceText(buyNum * goodsDetail.presentPrice));
			} else {
				priceView.setText(formatPriceText(buyNum * goodsDetail.originalPrice));
			}
		}
	}

	/**
	 * 绑定商品详情到view上
	 */
	public final void bindGoodsDetail() {
		// Uses view and the widgets set in bindView, so bindView must run first. The image gets 10
		// dp rounding on its top corners only.
		RequestOptions requestOptions = new RequestOptions().transform(new Transformation[]{new CenterCrop(),
				new GranularRoundedCorners(DisplayUtils.dp2px(host.requireContext(), 10.0F),
						DisplayUtils.dp2px(host.requireContext(), 10.0F), 0, 0)});
		ImageRequest.Builder builder = new ImageRequest.Builder(goodsDetail.goodsPic, goodsImage);
		builder.options = requestOptions;
		ImageRequest imageRequest = builder.build();
		ImageLoader2.InstanceHolder.instance.load(host.requireContext(), imageRequest);
		sloganView.setText(goodsDetail.slogan);
		nameView.setText(goodsDetail.goodsName);
		// Guests always see first-buy pricing in goodsPriceView.
		boolean isFirstBuy = true;
		if (AppUtils.isLoggedIn(host.requireContext())) {
			isFirstBuy = goodsDetail.isFirstBuy;
		}
		goodsPriceView.bindPrice(isFirstBuy, goodsDetail.firstBuyPrice, goodsDetail.presentPrice,
				goodsDetail.originalPrice);
		explainView.setText(goodsDetail.explain);
		// priceView exists only after this lookup. Both places here that set goodsDetail call this
		// method right after, so refreshPrice, which returns while goodsDetail is null, does not
		// reach a null priceView along those paths.
		priceView = view.findViewById(R.id.tv_pay_coin);
		refreshPrice();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_buy_now) {
			if (!AppUtils.isLoggedIn(host.requireActivity())) {
				LoginActivity.start(host.requireActivity());
				dismiss();
				return;
			}
			if (goodsId == -1) {
				Toast.makeText(host.requireContext(), "", Toast.LENGTH_SHORT).show();
				return;
			}
			// Fetches the detail again with buyNow on, so availability and stock are checked
			// against current data before confirming.
			ApiClient.ApiClientHolder.instance.getService().getGoodsDetail(goodsId).enqueue(new GoodsDetailCallback(this, true));
		} else if (id == com.example.core.R.id.tv_cancel) {
			dismiss();
		}
	}

	/**
	 * 查询金币余额并购买
	 */
	public void checkBalanceAndBuy(boolean checked) {
		// A true from intercept stops the purchase here; checked becomes CoinCheckCallback's
		// payNow.
		if (new LoginChecker().intercept(host.getActivity(), null)) {
			return;
		}
		String userCode = AppUtils.getStringPref(host.getContext(), "user_code", "");
		ApiClient.ApiClientHolder.instance.getService().getUserCoins(userCode)
				.enqueue(new CoinCheckCallback(this, checked));
	}

	/**
	 * Only the digits after the pay_coin label are colored: for a price of 120, the span covers
	 * the last three characters.
	 */
	public final SpannableStringBuilder formatPriceText(int price) {
		String priceStr = String.valueOf(price);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String payPrice = host.getString(R.string.pay_coin);
		int start = payPrice.length();
		builder.append(payPrice).append(priceStr);
		builder.setSpan(new ForegroundColorSpan(host.getResources().getColor(com.example.core.R.color.c_4F74FF)), start, builder.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * 将金币支付价格转为int
	 */
	public final int parsePrice(String priceText) {
		// Parses what follows the first colon, or the whole text if there is no colon. Anything
		// other than digits left there, such as a space, makes parseInt throw
		// NumberFormatException.
		priceText = priceText.substring(priceText.indexOf(":") + 1);
		return Integer.parseInt(priceText);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ppw_goods_detail;
	}
}
