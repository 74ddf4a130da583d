/*
 * Resizes a keyboard key view and its centered preview label as a seek bar moves. Progress becomes
 * a square size in dp and a matching text size, and both views get new layout params. If the key
 * now overflows its parent's right or bottom edge, it is shifted back inside. The key then goes to
 * applyLayoutPosition, and its keyboard bean records the size.
 */
package app.ui.widget;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.widget.DrawableCenterTextView;
import com.calnelor.zennorio.widget.GameKeyBoardTextView;

import app.util.DisplayUtils;

public class KeyBoardTextSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final GameKeyBoardTextView keyBoardView;
    public final DrawableCenterTextView centerTextView;
    public final ViewGroup.LayoutParams layoutParams;

    public KeyBoardTextSizeListener(GameKeyBoardTextView keyBoardView, DrawableCenterTextView centerTextView, ViewGroup.LayoutParams layoutParams) {
        this.keyBoardView = keyBoardView;
        this.centerTextView = centerTextView;
        this.layoutParams = layoutParams;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The 44 dp offset makes the smallest key 44 dp square, at progress 0.
        int value = progress + 44;

        // For a 60 dp key, the text is 60/4 - 2 = 13 dp; every 4 dp of size adds 1 dp of text.
        float v = (value / 4.0f) - 2.0f;
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        layoutParams.width = DisplayUtils.dp2px(keyBoardView.getContext(), (float) value);
        layoutParams.height = DisplayUtils.dp2px(keyBoardView.getContext(), (float) value);
        centerTextView.setLayoutParams(layoutParams);

        keyBoardView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, v);
        ViewGroup.LayoutParams params = keyBoardView.getLayoutParams();
        params.width = DisplayUtils.dp2px(keyBoardView.getContext(), (float) value);
        params.height = DisplayUtils.dp2px(keyBoardView.getContext(), (float) value);
        keyBoardView.setLayoutParams(params);
        //judge outside width

        int parentWidth = ((ViewGroup) keyBoardView.getParent()).getMeasuredWidth();
        // The parent's measured size from the last measure pass is the bound, so the key needs a
        // measured ViewGroup parent.
        int parentHeight = ((ViewGroup) keyBoardView.getParent()).getMeasuredHeight();
        if (keyBoardView.getLeft() + params.width > parentWidth) {
            int out = (keyBoardView.getLeft() + params.width) - parentWidth;
            keyBoardView.setLeft(keyBoardView.getLeft() - out);
        }
        // Bottom overflow works like the right edge. For top 500, new height 300 and parent height
        // 700, the overshoot is 100, so top moves to 400.
        if (keyBoardView.getTop() + params.height > parentHeight) {
            int out = (keyBoardView.getTop() + params.height) - parentHeight;
            keyBoardView.setTop(keyBoardView.getTop() - out);
        }
        // Runs after both shifts, so it receives the clamped position.
        GameKeyBoardTextView.applyLayoutPosition(keyBoardView);

        KeyBoardModel.KeyBoardBaseBean baseBean = keyBoardView.keyBoard;
        // Width and height are saved in dp, the same unit the seek bar maps to.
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
