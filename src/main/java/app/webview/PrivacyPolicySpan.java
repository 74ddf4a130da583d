/*
 * Makes a span of text clickable so that a tap opens the privacy policy page in
 * BaseWebViewActivity, titled from the app_privacy_title string resource.
 */
package app.webview;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.cloudpc.R;

import app.network.ApiClient;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(@NonNull View widget) {
        // The target is ApiClient.webBaseUrl with "policy" appended directly, so the base decides
        // whether a slash separates them.
        String url = ApiClient.webBaseUrl + "policy";
        BaseWebViewActivity.launch(activity, activity.getString(R.string.app_privacy_title), url, null);
    }
}
