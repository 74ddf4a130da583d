/*
 * Builds a pull-down refresh header for SmartRefreshLayout entirely in code: a spinner image, an
 * arrow image, a spacer and a status label sit in one centred row. onStateChanged switches between
 * the arrow and the spinner and rotates the arrow as the user pulls past the release point, while
 * onFinish writes the success or failure text. The drag-progress, colour and horizontal-drag
 * callbacks are empty.
 */
package com.calnelor.zennorio.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnelor.zennorio.network.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class WuYunInsideHeader extends LinearLayout implements RefreshHeader {
    public TextView textView;
    /**
     * In the states it handles, onStateChanged shows one of these images and hides the other.
     * imageArrow is shown while pulling and imageView while refreshing; until the first such
     * state, both are visible.
     */
    public ImageView imageArrow, imageView;

    public WuYunInsideHeader(Context context) {
        super(context, null, 0);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.c_666666));
        imageArrow = new ImageView(context);
        imageView = new ImageView(context);
        Glide.with(context).load(R.mipmap.refresh_white).into(imageView);
        imageArrow.setImageResource(R.mipmap.icon_arrow_refresh_blue);
        // Children are added in display order: spinner, arrow, a 20 dp empty view as a gap, then
        // the label, sized -2 (WRAP_CONTENT) on both sides. Both images use the same 10 dp square,
        // so when one is GONE the row keeps the same width whichever image shows.
        addView(imageView, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(imageArrow, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(textView, -2, -2);
        // Keeps the header at least DensityUtil.dp2px(60) tall, even when its children are shorter.
        setMinimumHeight(DensityUtil.dp2px(60));
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            textView.setText("刷新完成");
        } else {
            textView.setText("刷新失败");
        }
        // The layout reads 500 as milliseconds to keep the finished text on screen before the
        // header collapses.
        return 500;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int headHeight, int maxDragHeight) {

    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // States are matched by their ordinal values
        switch (newState.ordinal()) {
            case 0:
            case 1:
                textView.setText("下拉刷新");
                imageArrow.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                imageArrow.animate().rotation(0);
                break;
            case 11:
                textView.setText("正在刷新");
                imageView.setVisibility(VISIBLE);
                imageArrow.setVisibility(GONE);
                break;
            case 5:
                textView.setText("松开以刷新");
                imageArrow.animate().rotation(180);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
