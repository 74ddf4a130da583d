/*
 * Stand-in for the star rating bar the app repackages here (the simpleratingbar library is not served
 * on Maven Central): a row of five stars drawn as text, the rating a whole number of stars. A tap
 * sets the rating unless the bar is an indicator, and tells the listener. Only the members the app
 * calls.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class SimpleRatingBar extends AppCompatTextView {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar bar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;

    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFC600"));
        show();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        change(rating, false);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            change((float) Math.ceil(event.getX() * STARS / getWidth()), true);
        }
        return true;
    }

    private void change(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, Math.round(value)));
        show();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    private void show() {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < STARS; i++) {
            stars.append(i < rating ? '\u2605' : '\u2606');
        }
        setText(stars);
    }
}
