/*
 * Builds a row of codeLength character boxes over an EditText whose cursor is hidden. Typed text
 * goes to a SecurityCodeWatcher that is given this view, while the key listener here handles
 * delete by trimming inputContent and blanking the matching box. inputContent is the shared record
 * of the entered characters, and character i is shown in textViews[i]. clearInput empties both,
 * and getEditContent returns the content as a String. Changes are reported through OnInputListener
 * when one is set.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

import app.util.DisplayUtils;
import app.ui.widget.SecurityCodeWatcher;

public class SecurityCodeView extends FrameLayout {

    public int codeLength;
    public EditText editText;
    public LinearLayout inputLayout;
    public final StringBuilder inputContent = new StringBuilder();
    public TextView[] textViews;

    public OnInputListener inputListener;

    public interface OnInputListener {
        void onInputChanged(boolean clearError);

        void onInputCleared();
    }

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context,
                            @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(final Context context,
                            @Nullable final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without an AttributeSet the constructor returns before inflating anything. editText,
        // inputLayout and textViews then stay null and codeLength stays 0, so only instances
        // inflated from XML get their child views.
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SecurityCodeView);
        // The row defaults to 4 boxes when the attribute is absent.
        codeLength = ta.getInteger(R.styleable.SecurityCodeView_scv_code_length, 4);
        ta.recycle();

        inflate(context, R.layout.layout_security_code, this);
        editText = findViewById(R.id.id_security_edit);
        inputLayout = findViewById(R.id.id_input_layout);

        textViews = new TextView[codeLength];
        LinearLayout.LayoutParams viewParams
                = new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(getContext(), 44.0F),
                DisplayUtils.dp2px(getContext(), 44.0F)
        );
        LinearLayout.LayoutParams spaceParams
                = new LinearLayout.LayoutParams(
                0,
                DisplayUtils.dp2px(getContext(), 44.0F),
                1f
        );
        // Each box is a fixed 44dp square and each gap is a weight-1 spacer. With the default of
        // 4, the row holds box, gap, box, gap, box, gap, box, and the three gaps share the
        // leftover width equally. The last box gets no trailing gap.
        for (int i = 0; i < codeLength; i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_security_text_normal);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getContext().getResources().getColor(R.color.c_4F74FF));
            inputLayout.addView(textView, viewParams);
            textViews[i] = textView;
            if (i != codeLength - 1) {
                View space = new View(getContext());
                inputLayout.addView(space, spaceParams);
            }
        }

        editText.setCursorVisible(false);
        editText.requestFocus();
        editText.addTextChangedListener(new SecurityCodeWatcher(this));
        editText.setOnKeyListener((v, keyCode, event) -> {
            boolean isDeleteKey = false;
            // Only the key-down of delete is handled, and it is consumed even when there is
            // nothing to delete. Returning true stops the EditText from applying the delete
            // itself, while key-up and all other keys fall through.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    isDeleteKey = true;
                    if (inputContent.length() > 0) {
                        inputContent.delete(inputContent.length() - 1, inputContent.length());
                        // After the last character is removed, the length equals that character's
                        // index. For example, "123" becomes "12", so textViews[2] is blanked.
                        textViews[inputContent.length()].setText("");
                        textViews[inputContent.length()]
                                .setBackgroundResource(R.drawable.shape_security_text_normal);
                        if (inputListener != null) {
                            inputListener.onInputChanged(true);
                        }
                    }
                }
            }
            return isDeleteKey;
        });
    }


    public void clearInput() {
        inputContent.delete(0, inputContent.length());
        for (TextView textView : textViews) {
            textView.setText("");
            textView.setBackgroundResource(R.drawable.shape_security_text_normal);
        }
        // This reports a change with clearError set to true rather than calling onInputCleared.
        if (inputListener != null) {
            inputListener.onInputChanged(true);
        }
    }

    public String getEditContent() {
        return inputContent.toString();
    }

    public void setInputCompleteListener(OnInputListener listener) {
        inputListener = listener;
    }
}
