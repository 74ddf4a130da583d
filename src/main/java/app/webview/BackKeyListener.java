/*
 * Lets the Back key walk back through the activity's WebView history while earlier pages remain,
 * instead of passing the key on.
 */
package app.webview;

import android.view.KeyEvent;
import android.view.View;

import com.calnelor.zennorio.BaseWebViewActivity;

public class BackKeyListener implements View.OnKeyListener {
    public final BaseWebViewActivity activity;

    public BackKeyListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of Back is handled; key-up, other keys or an empty history return false so
        // the default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }

        }
        return false;
    }

}
