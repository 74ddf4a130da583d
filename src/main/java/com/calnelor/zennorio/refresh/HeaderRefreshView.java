/*
 * Pull-to-refresh header that inflates view_refresh_header into itself and returns itself from
 * getView. The pull, release and refreshing labels are public fields set in the constructor for
 * callers to read or replace.
 */
package com.calnelor.zennorio.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelor.zennorio.R;

import app.refresh.AltViewProvider;

/**
 * header刷新的view
 */
public class HeaderRefreshView extends FrameLayout implements AltViewProvider {

    public String pullText;
    public String releaseText;
    public String refreshingText;
    /** 构造方法
     * @param context 上下文
     */
    public HeaderRefreshView(Context context) {
        super(context, null, 0);
        long lastRefreshTime = System.currentTimeMillis();
        pullText = "下拉刷新";
        releaseText = "释放刷新";
        refreshingText = "正在刷新";
        // Inflated with no parent, so the layout's root params are dropped, and addView gives it
        // FrameLayout's default match-parent params.
        View view = View.inflate(getContext(), R.layout.view_refresh_header, null);
        ImageView mArrowView = view.findViewById(R.id.iv_arrow);
        TextView mTitleText = view.findViewById(R.id.tv_text);
        ProgressBar mLoadingView = view.findViewById(R.id.iv_loading);
        TextView tv_time = view.findViewById(R.id.tv_time);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }



}
