/*
 * Provides a minus/plus control around a NumberScrollView. Clicks on either button only report
 * DECREASE_TYPE or INCREASE_TYPE to the listener. The host decides the new count and pushes it
 * back through setTopNum, setCurrentNum and setBottomNum, and it also sets whether each button is
 * enabled. The view keeps no count of its own.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.zennorio.R;

/**
 * 可增加减少数量的View
 */
public class NumOperateView extends ConstraintLayout {
    public static final String TAG = NumOperateView.class.getSimpleName();

    public static int INCREASE_TYPE = 1;// 增加
    public static int DECREASE_TYPE = 2;// 减少

    public ConstraintLayout numContainer;
    public ImageView decreaseView;
    public ImageView increaseView;
    public NumberScrollView numberScrollView;
    /**
     * Told of each decrease or increase click.
     */
    public NumOperateListener listener;

    public interface NumOperateListener {
        void onNumOperate(int type, String des);
    }

    public NumOperateView(Context context) {
        this(context, null);
    }

    public NumOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view at inflation, so the returned view is this
        // ConstraintLayout and the lookups below search its new children.
        View view = inflater.inflate(R.layout.view_num_operate, this, true);
        numContainer = view.findViewById(R.id.clNumOperate);
        decreaseView = view.findViewById(R.id.ivDecrease);
        increaseView = view.findViewById(R.id.ivIncrease);
        numberScrollView = view.findViewById(R.id.nsvNum);

        decreaseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped. Both buttons pass null as the
                // description.
                if (listener != null) {
                    listener.onNumOperate(DECREASE_TYPE, null);
                }
            }
        });
        increaseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNumOperate(INCREASE_TYPE, null);
                }
            }
        });
    }

    /**
     * Enabled state is set only from outside; nothing here disables a button when a limit is
     * reached.
     */
    public void setDecreaseEnable(boolean enable) {
        decreaseView.setEnabled(enable);
    }

    public void setIncreaseEnable(boolean enable) {
        increaseView.setEnabled(enable);
    }

    public void setTopNum(int topNum) {
        numberScrollView.setTopNum(topNum);
    }

    public void setCurrentNum(int currentNum) {
        numberScrollView.setCurrentNum(currentNum);
    }

    public void setBottomNum(int bottomNum) {
        numberScrollView.setBottomNum(bottomNum);
    }

    /**
     * True gives the container a bordered background, makes the number clickable and clears both
     * button backgrounds. False clears the number and container backgrounds but leaves the button
     * backgrounds as they were.
     */
    public void setNumOperable(boolean numOperable) {
        if (numOperable) {
            numContainer.setBackgroundResource(R.drawable.shape_border_gray_r6);
            numberScrollView.setClickable(true);
            decreaseView.setBackground(null);
            increaseView.setBackground(null);
        } else {
            numberScrollView.setClickable(false);
            numberScrollView.setBackground(null);
            numContainer.setBackground(null);
        }
    }
}
