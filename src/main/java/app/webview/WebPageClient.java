/*
 * Steers page loading for the WebView: it decides which link schemes stay inside it, hides the
 * header on help pages once they finish loading, and stops any load that meets an SSL certificate
 * error.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnelor.zennorio.BaseWebViewActivity;

public class WebPageClient extends WebViewClient {

    public WebPageClient(BaseWebViewActivity activity) {
        super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hit = view.getHitTestResult();

        if (TextUtils.isEmpty(hit.getExtra()) || hit.getType() == 0) {
            hit.getType();
            hit.getExtra();
            view.getUrl();
            view.getOriginalUrl();
        }
        // Only http(s) links stay inside the WebView; other schemes are not loaded here.
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both schemes of the help host match. The script sets the first element with class
        // 'header' to zero height, and the null callback discards its result. On a page without
        // such an element the script throws only inside the page.
        if (url.startsWith("https://help.appsite.example")||url.startsWith("http://help.appsite.example")){
            view.evaluateJavascript("document.getElementsByClassName('header')[0].style.height = '0px'", null);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load for any certificate error, with no prompt to go on.
        handler.cancel();
    }
}
