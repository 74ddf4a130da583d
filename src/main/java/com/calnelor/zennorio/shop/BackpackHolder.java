/*
 * Binds one backpack card row. bind parses the bean's extraInfo JSON and chooses a layout by
 * backpackType: 1 is a duration card whose tip depends on a "type" key, 2 is a queue card and 4 is
 * a day-count card. bindDuration fills in the name, value and unit. The chosen tip is written back
 * into bean.backpackTips, and the Use button's confirm dialog later shows that text and calls
 * presenter.useCard when confirmed.
 */
package com.calnelor.zennorio.shop;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ItemBackpackListBinding;
import com.calnelor.zennorio.http.bean.BackpackCardBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.context.AppContextHolder;
import app.shop.purchase.BackpackListController;
import app.util.DialogFactory;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BackpackHolder extends BaseViewHolder {

	public ItemBackpackListBinding binding;
	public BackpackListController presenter;

	public BackpackHolder(View v,BackpackListController presenter) {
		super(v);
		this.presenter = presenter;
		// DataBindingUtil.bind attaches the generated binding to the already inflated view, so the
		// row layout must be a data binding layout.
		binding = DataBindingUtil.bind(v);
	}

	@Override
	public void bind(Object data) {
		BackpackCardBean bean = (BackpackCardBean) data;
		// A null bean returns before anything is set, so the row keeps whatever it last showed.
		if (bean == null) return;
		// These blue and white defaults remain for type 1, for unknown types, and whenever parsing
		// fails before an override is reached.
		int resId = R.drawable.shape_2280ff_4f91ff_r_3;
		int colorId = android.R.color.white;
		try {
			// Malformed text throws JSONException, which is caught below, and the row then keeps
			// the default colours.
			JSONObject obj = new JSONObject(bean.extraInfo);
			if (bean.backpackType == 1) {//时长卡
				int duration = obj.getInt("duration");
				bindDuration(bean.backpackName,duration,false);
				int type = obj.getInt("type");
				// A type other than 1 to 3 leaves backpackTips with whatever value the bean
				// already had.
				if (type == 1) {
					bean.backpackTips = itemView.getContext().getResources().getString(R.string.today_time);
				}else if (type == 2) {
					bean.backpackTips = itemView.getContext().getResources().getString(R.string.long_time);
				}else if (type == 3) {
					int period = obj.getInt("period");
					bean.backpackTips = itemView.getContext().getResources().getString(R.string.section_time,period);
				}
			}else if (bean.backpackType == 2) {//排队卡
				int period = obj.getInt("period");
				bindDuration(bean.backpackName,period,false);
				bean.backpackTips = itemView.getContext().getResources().getString(R.string.queue_card_tips);
				resId = R.drawable.shape_ff9834_ffbc46_r_3;
			}else if(bean.backpackType == 4) { //会员天数卡
				int period = obj.getInt("period");
				bindDuration(bean.backpackName,period,true);
				bean.backpackTips = itemView.getContext().getResources().getString(R.string.vip_effect_time);
				resId = R.drawable.shape_eab87b_f8d9ad_r_3;
				colorId = R.color.c_333333;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		binding.layoutCard.setBackgroundResource(resId);
		// colorId may be a framework colour or an app colour, and both are resolved through the
		// application context's resources.
		int color = AppContextHolder.getAppContext().getResources().getColor(colorId);
		binding.tvValue.setTextColor(color);
		binding.tvUnit.setTextColor(color);
		binding.tvTips.setText(bean.backpackTips);
		binding.tvInvalidateTime.setText(itemView.getContext().getString(R.string.invalidate_time
				, AppUtils.formatDate(bean.backpackTimeStamp * 1000L,"yyyy-MM-dd HH:mm:ss")));
		// The lambda captures this bind's bean, so the dialog shows the tip computed above and
		// useCard receives the same bean.
		binding.tvUse.setOnClickListener(v -> {
			BackpackListController controller = presenter;
			DialogFactory.createConfirmDialog(controller.fragment.getContext(),
					controller.fragment.getString(R.string.use_confirm),
					controller.fragment.getString(R.string.confirm),
					controller.fragment.getString(R.string.cancel),
					bean.backpackTips, dialog -> controller.useCard(bean, dialog), null).show();
		});
	}

	/**
	 * With day set, the raw number is shown with the day unit. Otherwise multiples of 60 are shown
	 * in hours, so 120 becomes "2" hours and 90 stays "90" minutes. A value of 0 also passes the
	 * modulo test and shows as "0" hours.
	 */
	public final void bindDuration(String name,int duration,boolean day) {
		String tips = "";
		String type = "";
		if (day) {
			tips = String.valueOf(duration);
			type = AppContextHolder.getAppContext().getString(R.string.day);
		}else {
			if (duration % 60 == 0) {
				tips = String.valueOf(duration / 60);
				type = AppContextHolder.getAppContext().getString(R.string.hour);
			}else {
				tips = String.valueOf(duration);
				type = AppContextHolder.getAppContext().getString(R.string.minute);
			}
		}
		binding.tvName.setText(name);
		binding.tvValue.setText(tips);
		binding.tvUnit.setText(type);
	}
}
