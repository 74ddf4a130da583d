/*
 * Empty static hook taking a code-input listener and a focus flag.
 */
package app.ui.widget;

import com.calnelor.zennorio.widget.SecurityCodeView;

public final class SecurityCodeHelper {

    public static void dispatchFocus(SecurityCodeView.OnInputListener listener, boolean hasFocus) {
    }
}
