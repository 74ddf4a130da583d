package app.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnelor.zennorio.BaseWebViewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class WebChromeHandler extends WebChromeClient {
    public final BaseWebViewActivity activity;

    public WebChromeHandler(BaseWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only the first accept type decides the action: image opens the camera in mode 1, video
        // in mode 2, and any type asks for storage permission. Other types, or an empty list,
        // store no callback and return false so the WebView handles the input itself.
        String[] accept = fileChooserParams.getAcceptTypes();
        if (accept != null && accept.length > 0) {
            // A still-pending callback is answered with null before being replaced, so each
            // callback the WebView handed out gets exactly one answer.
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
            activity.filePathCallback = filePathCallback;
            if (fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                BaseWebViewActivity.openCamera(activity, 1);
            } else if (fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
                BaseWebViewActivity.openCamera(activity, 2);

            } else if (fileChooserParams.getAcceptTypes()[0].equals("*/*")) {
                // Any file type: ask for storage access first, the activity handles the result.
                new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe((Action1<Boolean>) granted -> activity.onStoragePermissionResult(granted));

            } else {
                activity.filePathCallback = null;
                return false;
            }
        }
        // Returning true claims the chooser, so the activity must later answer filePathCallback,
        // even with null, or the page's file input stays waiting.
        return accept != null && accept.length > 0;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // The dialog cannot be cancelled, so the page's script stays blocked until OK calls
        // confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert");
        builder.setMessage(str2);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                jsResult.confirm();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }
}
