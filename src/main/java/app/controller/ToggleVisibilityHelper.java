/*
 * Flips a stored visible flag on each toggleVisibility call, swaps the ImageView between the show
 * and hide icons, and reports the new value to the listener. The flag starts true, so the first
 * call shows the hide icon and reports false.
 */
package app.controller;

import android.view.View;
import android.widget.ImageView;

import com.calnelor.cloudpc.R;

/**
 * 按键面板展示隐藏事件
 */
public class ToggleVisibilityHelper {

    public final OnVisibilityChangeListener listener;
    public ImageView imageView;
    public boolean visible = true;

    public ToggleVisibilityHelper(ImageView imageView, OnVisibilityChangeListener listener) {
        this.imageView = imageView;
        this.listener = listener;
    }

    public void toggleVisibility(View view) {
        boolean currentVisibility;
        visible = !visible;
        currentVisibility = visible;

        if (currentVisibility) {//显示状态
            imageView.setImageResource(R.mipmap.control_show);
        } else { //不显示状态
            imageView.setImageResource(R.mipmap.control_hide);
        }
        // The listener runs after the icon is updated and receives the already flipped value.
        listener.onVisibilityChanged(currentVisibility);
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
