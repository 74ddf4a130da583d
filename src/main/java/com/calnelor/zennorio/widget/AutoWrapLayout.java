/*
 * Arranges visible children left to right in rows, starting a new row when the next child would
 * push the running width past the layout's width. onMeasure and onLayout walk the children with
 * the same wrapping rule, so the height measured here matches the rows placed in onLayout. Each
 * child's slot is its measured width plus horizontalSpacing, and each new row starts
 * verticalSpacing below the tallest child of the row above. Both spacings are read from the
 * AutoWrapLayout styleable in the constructor and are final after that.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.zennorio.R;

public class AutoWrapLayout extends ViewGroup {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    public AutoWrapLayout(Context context) {
        this(context, null);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapLayout);
        // Indices 0 and 1 of the styleable are read by position; a missing attribute falls back to
        // 20 px.
        horizontalSpacing = array.getDimensionPixelSize(0, 20);
        verticalSpacing = array.getDimensionPixelSize(1, 20);
        array.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int col = 0;    // 当前行已占用的宽度
        int row = 0;    // 当前行的顶部位置
        int rowHeight = 0;  // 当前行最高的高度
        int width = r - l;  // 当前该View的宽度
        int left;   // 每个menuItem的左边
        int top;    // 每个menuItem的上边
        int right;  // 每个menuItem的右边
        int bottom; // 每个menuItem的下边

        // 遍历所有childView根据其宽和高，布局
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                int view_width = view.getMeasuredWidth();
                int view_height = view.getMeasuredHeight();

                // col counts a trailing horizontalSpacing after each child. With width 240 and
                // spacing 20, two 100 px children fit because col reaches exactly 240; a third
                // makes col 360 and wraps.
                col = col + view_width + horizontalSpacing;
                // The second test stops a wrap when the child is first in its row, since col then
                // equals its own slot. A child wider than the layout therefore stays on the
                // current row instead of leaving an empty one.
                if (col > width && col > view_width + horizontalSpacing) {
                    col = view_width + horizontalSpacing;
                    // The row advances by the height of the tallest child of the previous row.
                    row = row + rowHeight + verticalSpacing;
                    rowHeight = 0;
                }
                rowHeight = Math.max(rowHeight, view_height);

                // left equals col before this child was added, which is the end of the previous
                // slot; right leaves out the trailing spacing.
                left = col - view_width - horizontalSpacing;
                top = row;
                right = col - horizontalSpacing;
                bottom = row + view_height;
                Log.e("LTRB", left + ":" + top + ":" + right + ":" + bottom);

                view.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size whatever its mode, and the height is the bottom of the last
        // row, or 0 when no child is visible.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        int rowTop = 0;     // 当前行的顶部位置
        int rowHeight = 0;  // 当前行最高的高度
        int col = 0;    // 当前行已占用的宽度
        int view_width; // menuItem宽
        int view_height;// menuItem高

        // 遍历所有childView根据其宽和高，计算高度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                measureChildren(widthMeasureSpec, heightMeasureSpec);
                view_width = view.getMeasuredWidth();
                view_height = view.getMeasuredHeight();

                col = col + view_width + horizontalSpacing;
                if (col > width && col > view_width + horizontalSpacing) {
                    rowTop = rowTop + rowHeight + verticalSpacing;
                    rowHeight = 0;
                    col = 0;
                    col = col + view_width + horizontalSpacing;
                }
                rowHeight = Math.max(rowHeight, view_height);

                // 该ViewGroup宽就是MeasureSpec值
                height = rowTop + rowHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
