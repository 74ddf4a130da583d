/*
 * Star rating bar in the small system style with five stars in whole steps, settable by touch
 * until setIndicator(true) makes it display-only.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分控件 (1-5 星)
 */
public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(1.0F);
        setIsIndicator(false);
    }

    /**
     * 只展示, 不可点选
     */
    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
