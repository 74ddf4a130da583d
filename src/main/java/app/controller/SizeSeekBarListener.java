/*
 * Resizes a DirectionHandleView and its ConstraintLayout as the seek bar moves. Each progress step
 * sets both to a square of 66 plus progress dp and pulls the view back inside its parent if it now
 * overflows the right or bottom edge. It then saves the position and stores the dp size in the
 * view's directionBean. Touch start and stop do nothing.
 */
package app.controller;

import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DisplayUtils;

/**
 * 大小拖动条监听
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DirectionHandleView target;
    public final ViewGroup.LayoutParams params;
    public final ConstraintLayout layout;

    public SizeSeekBarListener(DirectionHandleView target, ViewGroup.LayoutParams params, ConstraintLayout layout) {
        this.target = target;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //设置大小
        int initialSize = 66;
        // Example: progress 20 gives 86 dp, converted to pixels for width and height; progress 0
        // keeps the 66 dp base.
        int size = initialSize + progress;
        params.width = DisplayUtils.dpToPx(target.getContext(), size);
        params.height = DisplayUtils.dpToPx(target.getContext(), size);
        layout.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(target.getContext(), size);
        layoutParams.height = DisplayUtils.dpToPx(target.getContext(), size);
        target.setLayoutParams(layoutParams);

        //设置位置
        int parentWidth = ((ViewGroup) target.getParent()).getMeasuredWidth();
        // Uses the parent's last measured size, and the parent must be a ViewGroup for the cast.
        int parentHeight = ((ViewGroup) target.getParent()).getMeasuredHeight();

        //放大后拖到边界处，会撑开屏幕，需要处理
        if (target.getLeft() + layoutParams.width > parentWidth) {
            // Example: left 900 px, width 200 px and parent 1000 px give 100 px outside, so left
            // moves to 800 and the right edge meets the parent.
            int widthOutside = target.getLeft() + layoutParams.width - parentWidth;
            target.setLeft(target.getLeft() - widthOutside);
        }

        if (target.getTop() + layoutParams.height > parentHeight) {
            int heightOutside = target.getTop() + layoutParams.height - parentHeight;
            target.setTop(target.getTop() - heightOutside);
        }

        //保存位置
        target.savePosition();

        //保存数据
        target.directionBean.width = size;
        // The bean keeps the size in dp, not pixels.
        target.directionBean.height = size;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
