/*
 * Fills one list row for a used backpack card. bind parses the card's extraInfo JSON and picks the
 * duration and tip text from backpackType and the JSON fields. It writes the chosen tip back into
 * the bean's backpackTips, then shows the tip, the expiry time and the use state. setDurationText
 * formats the name, number and unit views.
 */
package com.calnelor.zennorio.shop;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ItemUsedBackpackListBinding;
import com.calnelor.zennorio.http.bean.BackpackCardBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.context.AppContextHolder;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedBackpackHolder extends BaseViewHolder {

    public ItemUsedBackpackListBinding binding;

    public UsedBackpackHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void bind(Object data) {
        // A non-null object of another type throws ClassCastException here; null returns before
        // any view is touched.
        BackpackCardBean backpackCard = (BackpackCardBean) data;
        if (backpackCard == null) {
            return;
        }
        try {
            // A JSONException from parsing, or from any getInt on a missing key, jumps to the
            // catch and steps already done stay done: for backpackType 1, a missing type key
            // leaves name and duration set but backpackTips unchanged.
            JSONObject extraJson = new JSONObject(backpackCard.extraInfo);
            // backpackType values other than 1, 2 and 4 skip all of this, leaving the name and
            // duration views and backpackTips as they were.
            if (backpackCard.backpackType == 1) {
                int duration = extraJson.getInt("duration");
                setDurationText(backpackCard.backpackName, duration, false);
                int type = extraJson.getInt("type");
                if (type == 1) {
                    backpackCard.backpackTips = itemView.getContext().getResources().getString(R.string.today_time);
                } else if (type == 2) {
                    backpackCard.backpackTips = itemView.getContext().getResources().getString(R.string.long_time);
                } else if (type == 3) {
                    int period = extraJson.getInt("period");
                    backpackCard.backpackTips = itemView.getContext().getResources()
                            .getString(R.string.section_time, period);
                }
            } else if (backpackCard.backpackType == 2) {
                int period = extraJson.getInt("period");
                setDurationText(backpackCard.backpackName, period, false);
                backpackCard.backpackTips = itemView.getContext().getResources().getString(R.string.queue_card_tips);
            } else if (backpackCard.backpackType == 4) {
                int period = extraJson.getInt("period");
                setDurationText(backpackCard.backpackName, period, true);
                backpackCard.backpackTips = itemView.getContext().getResources().getString(R.string.vip_effect_time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        binding.tvTips.setText(backpackCard.backpackTips);
        binding.tvInvalidateTime.setText(itemView.getContext().getString(R.string.invalidate_time,
                AppUtils.formatDate(backpackCard.backpackTimeStamp * 1000L, "yyyy-MM-dd HH:mm:ss")));

        int useState = backpackCard.useState;
        // useState values other than 1 and 2 set no text, so this view keeps whatever it held
        // before.
        if (useState == 1) {
            binding.tvUseState.setText(R.string.have_expire);
        } else if (useState == 2) {
            binding.tvUseState.setText(R.string.have_used);
        }
    }

    /**
     * With isDay the value is shown unchanged in days; otherwise a multiple of 60 is shown in
     * hours, so 120 gives 2 hours, 90 stays 90 minutes, and 0 counts as a multiple, giving 0
     * hours.
     */
    public final void setDurationText(String text, int duration, boolean isDay) {
        String banner_text;
        String banner_text_unit;
        if (isDay) {
            banner_text = String.valueOf(duration);
            banner_text_unit = AppContextHolder.getAppContext().getString(R.string.day);
        } else {
            if (duration % 60 == 0) {
                banner_text = String.valueOf(duration / 60);
                banner_text_unit = AppContextHolder.getAppContext().getString(R.string.hour);
            } else {
                banner_text = String.valueOf(duration);
                banner_text_unit = AppContextHolder.getAppContext().getString(R.string.minute);
            }
        }
        binding.tvName.setText(text);
        binding.tvDuration.setText(banner_text);
        binding.tvDurationUnit.setText(banner_text_unit);
    }
}
