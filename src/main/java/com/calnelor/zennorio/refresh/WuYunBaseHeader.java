/*
 * SmartRefreshLayout header built in code as a centred horizontal row: a loading image, an arrow
 * image, a 20dp spacer and white title text, at least 60dp high. onStateChanged switches between
 * the arrow and the loading image and sets the text as the refresh layout moves through its
 * states. onFinish shows the result and returns 500, the time in milliseconds the layout waits
 * before closing the header. The other callbacks do nothing.
 */
package com.calnelor.zennorio.refresh;

import android.content.Context;
import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class WuYunBaseHeader extends LinearLayout implements RefreshHeader {

    public TextView titleText;
    public ImageView arrowView;
    public ImageView loadingView;


    public WuYunBaseHeader(Context context) {
        super(context, null, 0);
        setGravity(Gravity.CENTER);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);

        arrowView = new ImageView(context);
        loadingView = new ImageView(context);


        // The refresh_white image goes through Glide, while the arrow is set directly from a
        // resource.
        Glide.with(context).load(Integer.valueOf(R.mipmap.refresh_white)).into(loadingView);
        arrowView.setImageResource(R.mipmap.icon_arrow_refresh_white);
        // Both icons are 10dp squares; the empty 20dp view after them sets the gap before the
        // title.
        int widthHeight = DensityUtil.dp2px(10.0F);

        // Both icons start visible; onStateChanged later keeps only one of them shown.
        addView(loadingView, widthHeight, widthHeight);
        addView(arrowView, widthHeight, widthHeight);
        addView(new View(context), DensityUtil.dp2px(20.0F), DensityUtil.dp2px(20.0F));
        addView(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DensityUtil.dp2px(60.0F));

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed and drawn in front of the content rather than moving
        // with it.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleText.setText("刷新完成");
        } else {
            titleText.setText("刷新失败");
        }
        // For example, with success true, "刷新完成" stays on screen for 500 ms before the header
        // closes.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh share one branch: the arrow returns to 0 degrees with an
            // animation and replaces the loading image, so the header resets for the next pull.
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉刷新");
                arrowView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                arrowView.animate().rotation(0);

                break;
            case Refreshing:
                titleText.setText("正在刷新");
                loadingView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;

            // Only the text and rotation change here; visibility stays as the pull branch left it.
            // States not listed, such as RefreshFinish, fall through unchanged, so the text from
            // onFinish remains.
            case ReleaseToRefresh:
                titleText.setText("松开以刷新");
                arrowView.animate().rotation(180);
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false declines horizontal drag, to match the empty onHorizontalDrag.
        return false;
    }
}
