/*
 * Supplies a pull-up loading footer for SmartRefreshLayout. The view is inflated once in the
 * constructor, onStateChanged swaps the status text and spinner visibility as the layout moves
 * through refresh states, and onFinish writes the final success or failure text. Most other
 * RefreshFooter callbacks are empty, so drag progress, colours and horizontal drag have no visual
 * effect.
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

public class WuYunCenterFooter extends LinearLayout implements RefreshFooter {
    public TextView textView;
    public ImageView imageView;

    public WuYunCenterFooter(Context context) {
        super(context, null, 0);
        // Inflating with this as parent but attachToRoot false keeps the layout parameters
        // declared in the XML root, and the addView call below then attaches the view exactly
        // once.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_wuyun_center_footer, this, false);
        textView = root.findViewById(R.id.tv_status);
        imageView = root.findViewById(R.id.iv_progress);
        // The spinner drawable is loaded through Glide, and the image stays visible through every
        // state handled below because no branch hides it.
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
        // SmartRefreshLayout reads the returned value as milliseconds to hold the finished state
        // before the footer closes, so the completed or failed label stays on screen for half a
        // second.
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
        // Returning false tells the layout that this footer does not show a no-more-data state of
        // its own.
        return false;
    }
}
