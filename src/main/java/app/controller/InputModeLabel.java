/*
 * Shows which input language is active by coloring part of one fixed mode-name string. The two
 * show methods set the same title and base white color, then pick which characters get the
 * highlight color.
 */
package app.controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calnelor.cloudpc.R;

/**
 * 显示当前输入引擎信息
 */
public class InputModeLabel {

    /**
     * titleView and modeView are public and not set by the constructor. They must be assigned
     * before any show method is called.
     */
    public View rootView;
    public Context context;

    public TextView titleView;
    public TextView modeView;

    public InputModeLabel(Context context) {
        this.context = context;
    }

    public void showChineseMode() {
        titleView.setText(context.getString(R.string.character));
        modeView.setTextColor(context.getResources().getColor(com.example.core.R.color.c_ffffff));
        // Highlights only the character at index 0 of the mode-name string.
        highlightRange(0, 1);
    }

    public void showEnglishMode() {
        titleView.setText(context.getString(R.string.character));
        modeView.setTextColor(context.getResources().getColor(com.example.core.R.color.c_ffffff));
        // Highlights only the character at index 2, so the mode-name string must be at least three
        // characters long.
        highlightRange(2, 3);
    }

    /**
     * 设置中文或英文输入模式的高亮显示
     */
    public final void highlightRange(int start, int end) {
        // Each call builds a new span and a new string, so the previous highlight is replaced
        // rather than added to. The span covers the range from start up to end, with end excluded.
        // An end beyond the string length makes setSpan throw IndexOutOfBoundsException.
        ForegroundColorSpan textSpan = new ForegroundColorSpan(context.getResources().getColor(com.example.core.R.color.c_2BABE7));
        SpannableString modeNameSpan = new SpannableString(context.getString(R.string.china_english));
        modeNameSpan.setSpan(textSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        modeView.setText(modeNameSpan);
    }

}
