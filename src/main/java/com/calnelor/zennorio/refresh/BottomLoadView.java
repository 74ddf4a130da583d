/*
 * Footer view shown while more items load: it inflates bottom_load_more_layout into itself and
 * hands itself to the refresh framework through getView.
 */
package com.calnelor.zennorio.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelor.zennorio.R;

import app.refresh.ContentViewProvider;

/**
 * 底部更多View
 */
public class BottomLoadView extends FrameLayout implements ContentViewProvider {
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BottomLoadView(Context context) {
        super(context, null, 0);
        // The layout is inflated against this view without being attached, so its root layout
        // params are resolved here before addView uses them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_load_more_layout, this, false);
        ProgressBar loadAnim = view.findViewById(R.id.load_anim);
        TextView loadText = view.findViewById(R.id.load_text);
        addView(view);
        // The footer asks for full width and content height, centred; a parent that later sets its
        // own params replaces these.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
    }

    @Override
    public View getView() {
        return this;
    }
}
