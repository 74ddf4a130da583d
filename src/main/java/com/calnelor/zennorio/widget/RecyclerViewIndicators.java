/*
 * Holds an indicator size, a progress value, a corner radius and the measured width for a custom
 * View. set and setProgress each store their value and call invalidate, which must run on the UI
 * thread, to request a redraw.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewIndicators extends View {

    /**
     * These Float fields are boxed and start as null until assigned. cornerRadius has no setter in
     * this class.
     */
    public Float indicatorSize;
    public Float progress;
    public Float cornerRadius;
    public int viewWidth;

    public RecyclerViewIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(Float indicatorSize) {
        this.indicatorSize = indicatorSize;
        invalidate();
    }

    public void setProgress(Float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBgColor(int color) {
        throw new NullPointerException();
    }

    public void setIndicatorColor(int color) {
        throw new NullPointerException();
    }

    @Override
    public void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        this.viewWidth = w;
        throw new NullPointerException();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(null, cornerRadius.floatValue(), cornerRadius.floatValue(), null);
        this.indicatorSize.floatValue();
        this.progress.floatValue();
        throw new NullPointerException();
    }
}
