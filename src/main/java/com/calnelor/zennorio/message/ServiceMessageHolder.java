package com.calnelor.zennorio.message;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.ServiceMessageListModel;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.util.AppUtils;

/**
 * 消息中心-服务通知列表-item
 */
public class ServiceMessageHolder extends BaseViewHolder {

    public TextView timeText;
    public TextView titleText;
    public TextView contentText;

    public ServiceMessageHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.id_item_time);
        titleText = itemView.findViewById(R.id.id_item_title);
        contentText = itemView.findViewById(R.id.id_item_content);
        // Every service notice opens the personal home page, regardless of the item.
        itemView.setOnClickListener((v)->{
            FragmentContainerActivity.start(itemView.getContext(), PersonalHomePageFragment.class.getName(), null);
        });
    }

    /**
     * Time is in seconds, scaled to milliseconds in long arithmetic so large values do not
     * overflow int.
     */
    @Override
    public void bind(Object data) {
        ServiceMessageListModel.ServiceMessageItemBean itemBean = (ServiceMessageListModel.ServiceMessageItemBean)data;
        if (itemBean == null) {
            return;
        }

        timeText.setText(AppUtils.formatTime((long)itemBean.time * 1000));
        titleText.setText(itemBean.title);
        contentText.setText(itemBean.content);
    }
}
