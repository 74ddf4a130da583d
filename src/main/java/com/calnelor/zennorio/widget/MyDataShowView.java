/*
 * A compound view that inflates a fixed layout into itself. It sets its label, icon and caption
 * from the integer attribute dataType, which selects one of four presets, 0 to 3; other values
 * keep the layout's defaults. setDataValue shows a value, or a "--" placeholder in a different
 * colour, and setRemind shows or hides a marker view.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.zennorio.R;

/**
 * 个人中心 我的充值、我的商城、我的任务、我的背包
 */

public class MyDataShowView extends ConstraintLayout {

    public TextView nameView;
    public TextView valueView;
    public TextView explainView;
    public int dataType = 0;
    public View remindView;

    public MyDataShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the parent attaches the inflated children directly, and root is this
        // view itself.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_my_data_show_view, this);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyDataShowView);
        // Index 0 of the MyDataShowView styleable. When the attribute is absent, 0 is kept, giving
        // the recharge preset.
        dataType = array.getInt(0, dataType);
        array.recycle();

        nameView = root.findViewById(R.id.tv_data_name);
        valueView = root.findViewById(R.id.tv_data_value);
        explainView = root.findViewById(R.id.tv_data_explain);
        remindView = root.findViewById(R.id.v_remind);

        switch (dataType) {
            case 0:
                nameView.setText(R.string.my_recharge);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_my_recharge,0,0,0);
                explainView.setText(R.string.available_coins);
                break;
            case 1:
                nameView.setText(R.string.my_shop);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_my_shop,0,0,0);
                explainView.setText(R.string.available_time);
                break;
            case 2:
                nameView.setText(R.string.task);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_my_task,0,0,0);
                explainView.setText(R.string.unfinished_task);
                break;
            case 3:
                nameView.setText(R.string.bag);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_my_bag,0,0,0);
                explainView.setText(R.string.not_used);
                break;
        }
    }

    public void setDataValue(String value) {
        // Null and empty both show "--" in c_666666. Any other value is shown in c_4F74FF.
        if (TextUtils.isEmpty(value)) {
            valueView.setText("--");
            valueView.setTextColor(getContext().getResources().getColor(R.color.c_666666));
        } else {
            valueView.setText(value);
            valueView.setTextColor(getContext().getResources().getColor(R.color.c_4F74FF));
        }
    }

    public void setRemind(boolean u) {
        if (u) {
            remindView.setVisibility(View.VISIBLE);
        } else {
            // GONE also releases the marker's space in the layout, unlike INVISIBLE.
            remindView.setVisibility(View.GONE);
        }
    }
}
