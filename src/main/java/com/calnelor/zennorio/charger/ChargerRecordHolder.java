/*
 * Binds one recharge order from a ChargerRecordBean into five text views. The constructor looks
 * the views up once, and bind fills them for each row.
 */
package com.calnelor.zennorio.charger;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.ChargerRecordListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.util.AppUtils;

/**
 * One recharge order: coins, money, time, order number and whether it was paid (status 1).
 */
public class ChargerRecordHolder extends BaseViewHolder {

    public final TextView coinsView;
    public final TextView moneyView;
    public final TextView timeView;
    public final TextView orderView;
    public final TextView stateView;

    public ChargerRecordHolder(View itemView) {
        super(itemView);
        coinsView = itemView.findViewById(R.id.tv_record_coins);
        moneyView = itemView.findViewById(R.id.tv_record_money);
        timeView = itemView.findViewById(R.id.tv_record_time);
        orderView = itemView.findViewById(R.id.tv_record_order);
        stateView = itemView.findViewById(R.id.tv_record_state);
    }

    @Override
    public void bind(Object data) {
        // The row data must be a ChargerRecordBean; for a null record the views keep whatever text
        // they already had.
        ChargerRecordListModel.ChargerRecordBean record = (ChargerRecordListModel.ChargerRecordBean) data;
        if (record == null) {
            return;
        }
        coinsView.setText(itemView.getContext().getString(R.string.charger_coins, record.coins));
        moneyView.setText(itemView.getContext().getString(R.string.charger_money, record.chargerMoney));
        // The timestamp is in seconds, and multiplying by 1000L turns it into milliseconds as a
        // long; for example 60 becomes 60000.
        timeView.setText(AppUtils.formatDate(record.chargerTimeStamp * 1000L, "yyyy-MM-dd HH:mm:ss"));
        orderView.setText(itemView.getContext().getString(R.string.bill_id, record.chargerOrder));
        // Only status 1 counts as paid; every other value shows the unpaid text.
        stateView.setText(record.chargerStatus == 1 ? R.string.charger_record_state_paid : R.string.charger_record_state_unpaid);
    }
}
