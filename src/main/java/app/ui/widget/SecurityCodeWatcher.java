/*
 * Uses the view's edit text as a short-lived buffer. Each non-empty entry is moved character by
 * character into inputContent and into the matching slot text view, and the edit text is emptied.
 * Once the code reaches codeLength, onInputCleared runs 50 ms later.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnelor.zennorio.widget.SecurityCodeView;
import com.calnelor.cloudpc.R;

public class SecurityCodeWatcher implements TextWatcher {

    public final SecurityCodeView codeView;

    public SecurityCodeWatcher(SecurityCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the edit text below re-enters this method with an empty string, which this
        // branch ignores.
        if (s.toString().equals("")) {
            //不做操作
        } else {
            //输入
            if (codeView.inputContent.length() >= codeView.codeLength) {
                // When the code is already full, new input is thrown away.
                codeView.editText.setText("");
                return;
            }
            // The typed text is kept in a local before the edit text is cleared, so the loop still
            // has the characters.
            String text = s.toString();
            codeView.editText.setText("");
            // With codeLength 4 and "12" already entered, pasting "3456" appends 3 and 4 and drops
            // the rest. textViews needs at least codeLength slots.
            for (int i = 0; i < text.length() && codeView.inputContent.length() < codeView.codeLength; i++) {
                codeView.inputContent.append(text.charAt(i));
                codeView.textViews[codeView.inputContent.length() - 1].setText(codeView.inputContent.substring(codeView.inputContent.length() - 1, codeView.inputContent.length()));
                codeView.textViews[codeView.inputContent.length() - 1].setBackgroundResource(R.drawable.shape_security_text_select);
            }
            // Only an exactly full code schedules the delayed listener call.
            if (codeView.inputContent.length() == codeView.codeLength) {
                codeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (codeView.inputListener != null) {
                            codeView.inputListener.onInputCleared();
                        }
                    }
                }, 50);
            }
        }

    }
}
