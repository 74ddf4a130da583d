/*
 * Draws a text view with its left compound drawable centred horizontally, by shifting the canvas
 * before the normal draw.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its left compound drawable centred in the view (the key preview of the key
 * edit dialog).
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shifts the canvas by half the free width, as GameKeyBoardTextView does for its icon.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // Example: a 100 px wide view with a 40 px wide drawable shifts by 30 px. The shift
            // moves everything super draws, text included, and only horizontally; without a left
            // drawable the view draws normally.
            canvas.translate((getWidth() - drawableLeft.getIntrinsicWidth()) / 2f, 0);
        }
        super.onDraw(canvas);
    }
}
