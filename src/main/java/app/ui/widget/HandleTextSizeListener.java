/*
 * Resizes a controller handle key and its preview label as a seek bar moves. Each progress value
 * becomes a square size in dp plus a text size, and both views get new layout params. The handle
 * is then pulled back inside its parent if it now overflows the right or bottom edge, passed to
 * savePositionOf, and its model bean records the new size.
 */
package app.ui.widget;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.widget.ControllerGameHandleTextView;

import app.util.DisplayUtils;

public class HandleTextSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final ControllerGameHandleTextView handleView;
    public final TextView textView;
    public final ViewGroup.LayoutParams layoutParams;

    public HandleTextSizeListener(ControllerGameHandleTextView handleView, TextView textView, ViewGroup.LayoutParams layoutParams) {
        this.handleView = handleView;
        this.textView = textView;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 maps to a 44 dp square, and progress 56 maps to 100 dp.
        int value = progress + 44;

        // Text size follows the box size: 44 dp gives 44/4 - 2 = 9 dp text, and 100 dp gives 23
        // dp.
        float v = (value / 4.0f) - 2.0f;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        layoutParams.width = DisplayUtils.dp2px(handleView.getContext(), (float) value);
        layoutParams.height = DisplayUtils.dp2px(handleView.getContext(), (float) value);
        textView.setLayoutParams(layoutParams);

        handleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        ViewGroup.LayoutParams params = handleView.getLayoutParams();
        params.width = DisplayUtils.dp2px(handleView.getContext(), (float) value);
        params.height = DisplayUtils.dp2px(handleView.getContext(), (float) value);
        handleView.setLayoutParams(params);
        //judge outside width

        int parentWidth = ((ViewGroup) handleView.getParent()).getMeasuredWidth();
        // The parent must be a ViewGroup that has already been measured, because its measured size
        // is the bound used below.
        int parentHeight = ((ViewGroup) handleView.getParent()).getMeasuredHeight();
        // The check uses the new pixel width from params rather than the laid-out width, since
        // layout has not run yet. For left 900, width 200 and parent 1000, the left edge moves
        // back by 100 to 800.
        if (handleView.getLeft() + params.width > parentWidth) {
            int out = (handleView.getLeft() + params.width) - parentWidth;
            handleView.setLeft(handleView.getLeft() - out);
        }
        if (handleView.getTop() + params.height > parentHeight) {
            int out = (handleView.getTop() + params.height) - parentHeight;
            handleView.setTop(handleView.getTop() - out);
        }
        ControllerGameHandleTextView.savePositionOf(handleView);

        HandleModel.HandleBaseBean baseBean = handleView.handleKey;
        // The bean stores the size in dp, not in pixels.
        baseBean.width = value;
        baseBean.height = value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
