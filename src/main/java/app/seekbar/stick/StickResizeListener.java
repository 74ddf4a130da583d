/*
 * Resizes an analog stick and its label from a seek bar. Each progress change turns the progress
 * into a dp size and applies it to both views. If the stick now overhangs its parent's measured
 * bounds, it is pulled back inside. The position is then saved and the size recorded on the
 * stick's rocker bean.
 */
package app.seekbar.stick;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelor.zennorio.widget.handlerocker.AnalogStick;

import app.util.DisplayUtils;

public class StickResizeListener  implements SeekBar.OnSeekBarChangeListener {
    public final AnalogStick stick;
    public final TextView label;
    public final ViewGroup.LayoutParams params;

    public StickResizeListener(AnalogStick stick, TextView label,ViewGroup.LayoutParams params) {
        this.stick = stick;
        this.label = label;
        this.params = params;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is offset by 66 dp: progress 0 gives a 66 dp stick and progress 34 gives 100
        // dp.
        int bigStickSize = i + 66;
        // Label text scales with the stick at one sixth of its size, so 66 dp gives 11 dp text.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigStickSize / 6F);
        params.width = DisplayUtils.dpToPx(stick.getContext(), bigStickSize);
        params.height = DisplayUtils.dpToPx(stick.getContext(), bigStickSize);
        label.setLayoutParams(params);

        ViewGroup.LayoutParams lp = stick.getLayoutParams();
        lp.width = DisplayUtils.dpToPx(stick.getContext(), bigStickSize);
        lp.height = DisplayUtils.dpToPx(stick.getContext(), bigStickSize);
        stick.setLayoutParams(lp);
        int parentWidth = ((ViewGroup) stick.getParent()).getMeasuredWidth();
        int parentHeight = ((ViewGroup) stick.getParent()).getMeasuredHeight();
        // An overhang on the right shifts the stick left by the excess: left 900, width 200 and
        // parent 1000 move it left by 100.
        if (stick.getLeft() + lp.width > parentWidth) {
            int offsetX = stick.getLeft() + lp.width - parentWidth;
            stick.offsetLeftAndRight(-offsetX);
        }
        if (stick.getTop() + lp.height > parentHeight) {
            int offsetY = stick.getTop() + lp.height - parentHeight;
            stick.offsetTopAndBottom(-offsetY);
        }
        // Saving after the clamp stores a position inside the parent.
        AnalogStick.savePosition(stick);
        stick.rockerBean.width = bigStickSize;
        stick.rockerBean.height = bigStickSize;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
