/*
 * Resizes a rocker view and its size label as a seek bar moves. Progress becomes a square size in
 * dp; the label's params and the rocker's params get the matching pixel size, and the rocker's
 * inner radius is derived from it. The rocker is shifted back inside its parent when it crosses
 * the right or bottom edge, then redrawn through updateRocker, and its keyboard bean stores the dp
 * size.
 */
package app.ui.widget;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.widget.RockerView;

import app.util.DisplayUtils;

public class RockerSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final RockerView rockerView;
    public final ViewGroup.LayoutParams layoutParams;
    public final TextView sizeText;

    public RockerSizeListener(RockerView rockerView, ViewGroup.LayoutParams layoutParams, TextView sizeText) {
        this.rockerView = rockerView;
        this.layoutParams = layoutParams;
        this.sizeText = sizeText;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives a 67 dp square. Unlike the key listeners, no text size is changed here.
        int value = progress + 67;

        layoutParams.width = DisplayUtils.dp2px(rockerView.getContext(), (float) value);
        layoutParams.height = DisplayUtils.dp2px(rockerView.getContext(), (float) value);
        sizeText.setLayoutParams(layoutParams);

        // The radius is a sixth of the pixel size, using integer division at each step: 134 px
        // gives 134/3 = 44, then 44/2 = 22.
        rockerView.rockerRadius = DisplayUtils.dp2px(rockerView.getContext(), (float) value) / 3 / 2;

        ViewGroup.LayoutParams params = rockerView.getLayoutParams();
        params.width = DisplayUtils.dp2px(rockerView.getContext(), (float) value);
        params.height = DisplayUtils.dp2px(rockerView.getContext(), (float) value);
        rockerView.setLayoutParams(params);

        //判断越界
        int parentWidth = ((ViewGroup) rockerView.getParent()).getMeasuredWidth();
        int parentHeight = ((ViewGroup) rockerView.getParent()).getMeasuredHeight();
        if (rockerView.getLeft() + params.width > parentWidth) {
            int out = rockerView.getLeft() + params.width - parentWidth;
            rockerView.setLeft(rockerView.getLeft() - out);
        }
        if (rockerView.getTop() + params.height > parentHeight) {
            int out = rockerView.getTop() + params.height - parentHeight;
            rockerView.setTop(rockerView.getTop() - out);
        }
        // Called after the bounds check, so the rocker is refreshed at its clamped position.
        rockerView.updateRocker();

        KeyBoardModel.KeyBoardBaseBean baseBean = rockerView.keyBoardBean;
        // The bean keeps the dp value, not the pixel value.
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
