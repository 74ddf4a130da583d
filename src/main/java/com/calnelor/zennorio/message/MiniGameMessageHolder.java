package com.calnelor.zennorio.message;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.MiniGameMessageListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.BackpackFragment;

import app.util.AppUtils;

/**
 * 消息中心-小游戏通知
 */
public class MiniGameMessageHolder extends BaseViewHolder {

    public TextView timeText;
    public TextView titleText;
    public TextView contentText;

    public MiniGameMessageHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.id_item_time);
        titleText = itemView.findViewById(R.id.id_item_title);
        contentText = itemView.findViewById(R.id.id_item_content);
        // Every mini-game notice opens the backpack, whatever its content.
        itemView.setOnClickListener((v)->{
            FragmentContainerActivity.start(itemView.getContext(), BackpackFragment.class.getName(), null);
        });
    }

    /**
     * Time is in seconds and scaled to milliseconds in long arithmetic. Title and content are rich
     * text passed through parseUBB rather than plain strings.
     */
    @Override
    public void bind(Object data) {
        MiniGameMessageListModel.MiniGameMessageItemBean itemBean = (MiniGameMessageListModel.MiniGameMessageItemBean)data;
        if (itemBean == null) {
            return;
        }

        timeText.setText(AppUtils.formatTime((long)itemBean.time * 1000));
        titleText.setText(BusinessHelper.INSTANCE.parseUBB(itemBean.richTitle));
        contentText.setText(BusinessHelper.INSTANCE.parseUBB(itemBean.richContent));
    }
}
