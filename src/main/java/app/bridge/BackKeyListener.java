/*
 * Lets the back key step back through the activity's web view history when there is one.
 */
package app.bridge;

import android.view.KeyEvent;
import android.view.View;

import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity;

public class BackKeyListener implements View.OnKeyListener {
    public final ExchangeTimeActivity activity;

    public BackKeyListener(ExchangeTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down event is consumed, and only while the web view has history; returning
        // false otherwise leaves the event to the normal back handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            return true;
        }
        return false;
    }
}
