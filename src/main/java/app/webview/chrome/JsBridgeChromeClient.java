/*
 * A Chrome client for the info bridge WebView that shows page JavaScript alerts as native dialogs,
 * drives a progress bar from load progress, and hands file chooser requests to the bridge's JS
 * interface. The chooser callback is kept in uploadCallback so the chosen files can be delivered
 * after chooseFile starts the selection.
 */
package app.webview.chrome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calnelor.zennorio.main.info.jsBridge.InfoBridgeWebView;
import com.calnelor.zennorio.main.info.jsBridge.InfoBridgeWebViewJSInterface;

import app.activity.ActivityStack;

public class JsBridgeChromeClient extends WebChromeClient {
    public static final String TAG = JsBridgeChromeClient.class.getSimpleName();
    public Context context;
    public ProgressBar progressBar;
    public InfoBridgeWebView jsBridgeWebView;
    public ValueCallback<Uri[]> uploadCallback;


    public JsBridgeChromeClient(Context context, ProgressBar progressBar, InfoBridgeWebView jsBridgeWebView){
        this.context = context;
        this.progressBar = progressBar;
        this.jsBridgeWebView = jsBridgeWebView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on the activity at the top of ActivityStack rather than on the
        // stored context.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getInstance().getTopActivity());
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the JsResult releases the page, which stays blocked on the
                        // alert until it is confirmed or cancelled.
                        result.confirm();
                    }
                });
        // The dialog cannot be cancelled, so the OK button is how it closes and confirm is
        // reached.
        builder.setCancelable(false);
        builder.create().show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. For any lower value, such as 40, it is made visible again if
        // hidden and set to 40.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }




    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadCallback = filePathCallback;
        if (uploadCallback!=null){
            Log.w(TAG,"mUploadCallbackAboveL.toString()=" +uploadCallback.toString());
        }
        InfoBridgeWebViewJSInterface infoBridgeWebViewJSInterface = InfoBridgeWebViewJSInterface.getInstance(context,jsBridgeWebView);
        infoBridgeWebViewJSInterface.chooseFile();

        // Returning true means this client takes over filePathCallback, and a value must be passed
        // to it later for the chooser to finish.
        return true;
    }

}
