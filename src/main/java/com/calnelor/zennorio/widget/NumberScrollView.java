/*
 * Draws three integers stacked one view-height apart: topNum above the bounds, currentNum centered
 * inside them and bottomNum below, so only the middle number is visible at rest. The constructor
 * reads optional XML attributes into those numbers and into the text color and size, then builds
 * one Paint from them. onSizeChanged records the size that onDraw uses for every offset. Each
 * setter stores its number, resets textOffset to 0 and posts a redraw through postInvalidate,
 * which may be called from a non-UI thread.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.calnelor.zennorio.R;

/**
 * 数字滚动视图
 */
public class NumberScrollView extends View {
    public static final String TAG = NumberScrollView.class.getSimpleName();

    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public int currentNum = 0;   // 中间显示
    public int topNum = 0;     // 上方显示
    public int bottomNum = 0;  // 底部显示
    public int textSize = 24;
    @ColorInt
    public int textColor = Color.BLACK;

    public NumberScrollView(Context context) {
        this(context, null);
    }

    public NumberScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过自定义属性获得文本和文本颜色
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberScrollView);
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int index = typedArray.getIndex(i);
                // Each number attribute falls back to 0 when it contains a non-digit, as in "-5"
                // or "1.5". An empty string and an out-of-range value such as "3000000000" both
                // pass isNumeric, but parseInt throws on them, so the catch also sets 0.
                if (index == R.styleable.NumberScrollView_num_center) {
                    String currentNumStr = (String) typedArray.getText(index);
                    if (isNumeric(currentNumStr)) {
                        try {
                            currentNum = Integer.parseInt(currentNumStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentNum = 0;
                        }
                    } else {
                        currentNum = 0;
                    }
                } else if (index == R.styleable.NumberScrollView_num_top) {
                    String topNumStr = (String) typedArray.getText(index);
                    if (isNumeric(topNumStr)) {
                        try {
                            topNum = Integer.parseInt(topNumStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            topNum = 0;
                        }
                    } else {
                        topNum = 0;
                    }
                } else if (index == R.styleable.NumberScrollView_num_bottom) {
                    String bottomNumStr = (String) typedArray.getText(index);
                    if (isNumeric(bottomNumStr)) {
                        try {
                            bottomNum = Integer.parseInt(bottomNumStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bottomNum = 0;
                        }
                    } else {
                        bottomNum = 0;
                    }
                } else if (index == R.styleable.NumberScrollView_num_textColor) {
                    // White is only the fallback for an attribute that is present but can't be
                    // read as a color. Without the attribute, the field's default of black stays.
                    textColor = typedArray.getColor(index, Color.WHITE);
                } else if (index == R.styleable.NumberScrollView_num_textSize) {
                    textSize = typedArray.getDimensionPixelSize(index, 24);
                }
            }
            typedArray.recycle();
        }
        // The Paint copies textSize and textColor once here, so assigning those public fields
        // later does not change the drawing.
        paint = new Paint();
        //设置文本居中
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        //设置文本颜色
        paint.setColor(textColor);
    }

    /**
     * Returns true only when every character is a decimal digit, so an empty string counts as
     * numeric.
     */
    public boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    //创建一个偏移值
    public float textOffset;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画顶部数字
        canvas.translate(0, -viewHeight);
        Paint.FontMetrics topFontMetrics = paint.getFontMetrics();
        float topTop = topFontMetrics.top;//为基线到字体上边框的距离
        float topBottom = topFontMetrics.bottom;//为基线到字体下边框的距离
        // This centers the text box vertically, because top is negative and bottom is positive.
        // With viewHeight 100, top -30 and bottom 8, the baseline is 50 + 15 - 4 = 61. The canvas
        // was shifted up by one height, so this number sits just above the view.
        int topBaseLineY = (int) (viewHeight / 2 - topTop / 2 - topBottom / 2 + textOffset);//基线中间点的y轴计算公式
        canvas.drawText(topNum + "", viewWidth / 2, topBaseLineY, paint);

        // 画中间数字
        canvas.translate(0, viewHeight);
        Paint.FontMetrics currentFontMetrics = paint.getFontMetrics();
        float currentTop = currentFontMetrics.top;//为基线到字体上边框的距离
        float currentBottom = currentFontMetrics.bottom;//为基线到字体下边框的距离
        // The metrics come from the same Paint, so this baseline equals the top one and only the
        // translation differs.
        int currentBaseLineY = (int) (viewHeight / 2 - currentTop / 2 - currentBottom / 2 + textOffset);//基线中间点的y轴计算公式
        canvas.drawText(currentNum + "", viewWidth / 2, currentBaseLineY, paint);

        // 画底部数字
        canvas.translate(0, viewHeight);
        Paint.FontMetrics bottomFontMetrics = paint.getFontMetrics();
        float bottomTop = bottomFontMetrics.top;//为基线到字体上边框的距离
        float bottomBottom = bottomFontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (viewHeight / 2 - bottomTop / 2 - bottomBottom / 2 + textOffset);//基线中间点的y轴计算公式
        // The canvas has been shifted down twice by this point, which puts the bottom number one
        // height below the view.
        canvas.drawText(bottomNum + "", viewWidth / 2, baseLineY, paint);

        canvas.translate(0, -viewHeight / 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both values stay 0 until the first layout, so a draw before then stacks all three
        // numbers at x 0 with no vertical spacing.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 滚动到初始状态
     */
    public void setCurrentNum(int currentNum) {
        // Resetting textOffset puts the numbers back in their rest position before the redraw.
        this.currentNum = currentNum;
        textOffset = 0f;
        postInvalidate();
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
        textOffset = 0f;
        postInvalidate();
    }

    public void setBottomNum(int bottomNum) {
        this.bottomNum = bottomNum;
        textOffset = 0f;
        postInvalidate();
    }
}
