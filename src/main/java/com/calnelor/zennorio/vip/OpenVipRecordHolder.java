/*
 * Binds one VIP purchase record to a list row. The title is shown as is, while the coins, purchase
 * time and validity each go through a string resource with a placeholder.
 */
package com.calnelor.zennorio.vip;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.OpenVipRecordListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.util.AppUtils;

public class OpenVipRecordHolder extends BaseViewHolder {

    public final TextView titleView;

    public final TextView coinsView;

    public final TextView buyTimeView;

    public final TextView validateView;

    public OpenVipRecordHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.id_record_title);
        coinsView = itemView.findViewById(R.id.id_record_coins);
        buyTimeView = itemView.findViewById(R.id.id_record_buy_time);
        validateView = itemView.findViewById(R.id.id_record_validate);
    }

    @Override
    public void bind(Object data) {
        // data must be an OpenVipRecordBean or null; any other type throws ClassCastException. On
        // null, the recycled row keeps whatever text it already had.
        OpenVipRecordListModel.OpenVipRecordBean recordBean = (OpenVipRecordListModel.OpenVipRecordBean) data;
        if (recordBean != null) {
            titleView.setText(recordBean.recordTitle);
            coinsView.setText(itemView.getContext().getString(R.string.use_coin, recordBean.coinCount));
            // openTime holds seconds. It is cast to long before multiplying by 1000, because a
            // value like 1700000000 times 1000 exceeds int's limit of about 2.1 billion.
            buyTimeView.setText(itemView.getContext().getString(R.string.buy_time, AppUtils.formatDate(((long)recordBean.openTime) * 1000, "yyyy-MM-dd HH:mm:ss")));
            validateView.setText(itemView.getContext().getString(R.string.vip_validate, recordBean.validateDate));
        }
    }
}
