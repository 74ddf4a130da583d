/*
 * Provides a pull-up loading footer for SmartRefreshLayout that behaves like WuYunCenterFooter but
 * inflates layout_wuyun_top_footer. The constructor builds the view once, onStateChanged updates
 * the status label and spinner, and onFinish sets the completed or failed label. The drag, colour
 * and horizontal-drag callbacks are empty.
 */
package com.calnelor.zennorio.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnelor.zennorio.network.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class WuYunTopFooter extends LinearLayout implements RefreshFooter {
    public TextView textView;
    public ImageView imageView;

    public WuYunTopFooter(Context context) {
        super(context, null, 0);
        // attachToRoot is false so the XML root's layout parameters are resolved against this
        // view, and the single addView call then attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_wuyun_top_footer, this, false);
        textView = root.findViewById(R.id.tv_status);
        imageView = root.findViewById(R.id.iv_progress);
        Glide.with(context).load(R.mipmap.refresh_white).into(imageView);
        addView(root);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            textView.setText("加载完成");
        } else {
            textView.setText("加载失败");
        }
        // The layout keeps the finished label for this many milliseconds, half a second, before
        // closing the footer.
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
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // States are matched by their ordinal values
        switch (newState.ordinal()) {
            case 0:
            case 2:
                textView.setText("上拉加载");
                imageView.setVisibility(VISIBLE);
                break;
            case 12:
                textView.setText("正在加载");
                imageView.setVisibility(VISIBLE);
                break;
            case 6:
                textView.setText("松开以加载");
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

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // False reports that this footer has no no-more-data display of its own.
        return false;
    }
}
