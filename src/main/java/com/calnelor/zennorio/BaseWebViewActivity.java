/*
 * Shows a URL in a WebView with a back button, an optional share popup and a page title, all taken
 * from the intent that launch builds. onCreate reads the extras, configures the WebView and loads
 * the URL. Files for the page come from openCamera (photo or video capture) or from
 * onStoragePermissionResult (a document picker). Each of those starts an activity whose request
 * code onActivityResult maps back to a Uri for filePathCallback, which is then cleared so a
 * pending chooser is answered at most once.
 */
package com.calnelor.zennorio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.core.base.BaseActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import app.util.AppUtils;
import app.webview.WebPageClient;
import app.webview.WebChromeHandler;
import app.webview.BackKeyListener;
import app.zennorio.share.SharePopupWindow;

import java.io.File;

public class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {
    public final String tag = BaseWebViewActivity.class.getSimpleName();
    public WebView webView;
    public String url;
    /**
     * Absolute path of the photo file that openCamera chose for type 1; request code 1 reads the
     * result from this path instead of from the returned intent.
     */
    public String capturePath;
    /**
     * Pending answer for a page's file chooser; every branch that answers it sets it back to null,
     * so it is answered at most once.
     */
    public ValueCallback<Uri[]> filePathCallback = null;
    public TextView shareButton;
    public LinearLayout rootLayout;
    public ShareBean shareBean;
    public SharePopupWindow sharePopup;

    public TextView pageTitleView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match openCamera, which uses its type (1 photo, 2 video), and
        // onStoragePermissionResult, which uses 3.
        switch (requestCode) {
            case 1: {
                // On success the captured photo is reported as a file Uri built from capturePath;
                // any other result drops out of the switch to the cancel path below.
                if (resultCode == Activity.RESULT_OK) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(capturePath))});
                        filePathCallback = null;
                    }
                    return;
                }
            }
            break;
            case 3:
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result with no intent answers the callback with null so the
                    // page can open another file chooser.
                    if (data == null) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        return;
                    }
                    // The picked or recorded item comes back as the intent's data Uri.
                    if (filePathCallback != null) {
                        Uri uri = data.getData();
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                        filePathCallback = null;
                    }
                    return;
                }
                break;
            default: {
            }
        }
        // A cancelled or failed result, including one with an unhandled request code, still
        // answers the pending callback with null; a successful result with an unhandled code
        // leaves it pending.
        if (resultCode != RESULT_OK && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Stores the title, URL and share bean under the extra keys that onCreate reads; with a null
     * shareBean the share button gets no click handler.
     */
    public static void launch(Context context, String web_title, String url, ShareBean shareBean) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("web_title", web_title);
        intent.putExtra("params_url", url);
        intent.putExtra("share_bean", shareBean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Back steps through WebView history before closing the activity.
        switch (v.getId()) {
            case R.id.id_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.id_save:
                // The popup is built once with the bean and reused; onCreate attaches this
                // listener to id_save only when shareBean was non-null.
                if (sharePopup == null) {
                    sharePopup = new SharePopupWindow(this, shareBean);
                }
                sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default: {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        rootLayout = findViewById(R.id.ll);
        findViewById(R.id.id_back).setOnClickListener(this);
        pageTitleView = findViewById(R.id.id_page_text);
        webView = findViewById(R.id.id_webView);
        shareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        if (shareBean != null) {
            // Appends a share flag query before the bean reaches the popup, e.g. "/page" becomes
            // "/page?share=true".
            shareBean.shareUrl = shareBean.shareUrl.concat("?share=true");
            shareButton = findViewById(R.id.id_save);
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_share, 0, 0, 0);
            shareButton.setOnClickListener(this);
        }
        String webTitle = getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("params_url");
        //标题
        if (!(TextUtils.isEmpty(webTitle))) {
            pageTitleView.setText(webTitle);
        }
        //webview配置
        WebSettings webSettings = webView.getSettings();
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        //开启支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(false);
        webSettings.setSaveFormData(false);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //设置是否允许webview使用File协议
        webSettings.setAllowFileAccess(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 设置webview推荐使用的窗口。使页面缩放到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getCacheDir().toString());
        // These two calls come after the earlier setBuiltInZoomControls(true) and override it, so
        // the page ends with zoom turned off.
        webSettings.setSupportZoom(false);          //是否可以支持缩放
        webSettings.setBuiltInZoomControls(false);  //是否显示缩放按钮
        // Pages loaded from file URLs may not read other file URLs or content from any origin,
        // even though file access itself is on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //WebViewClient帮助webview去处理返回通知，加载等相关的返回通知
        webView.setWebViewClient(new WebPageClient(this));
        //辅助WebView处理如弹框类似的ui
        webView.setWebChromeClient(new WebChromeHandler(this));
        //监听返回键事件
        webView.setOnKeyListener(new BackKeyListener(this));
        // Runs before loadUrl, so whatever it applies is in place for the first request.
        AppUtils.syncCookie(webView);

        //加载需要显示的网页
        webView.loadUrl(url);
    }

    public void onStoragePermissionResult(Boolean granted) {
        // On denial only a toast is shown; the pending file chooser callback is not touched here.
        if (!granted) {
            Toast.makeText(this, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 3 sends the picked file's Uri back through the case 2/3 branch of
        // onActivityResult.
        startActivityForResult(i, 3);
    }

    /**
     * Asks for the camera permission, then starts photo capture when type is 1 and video capture
     * otherwise, using type itself as the request code so onActivityResult can tell the two apart.
     */
    public static void openCamera(BaseWebViewActivity activity, int type) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (!granted) {
                        Toast.makeText(activity, R.string.open_camera_permission, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File file;
                    Intent intent;
                    if (type == 1) {
                        // Files go in the app's external "photo" directory and are named by the
                        // current time in milliseconds.
                        file = new File(activity.getExternalFilesDir("photo"), System.currentTimeMillis() + ".jpg");
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    } else {
                        file = new File(activity.getExternalFilesDir("photo"), System.currentTimeMillis() + ".mp4");
                        intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    }
                    Uri mUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mUri = FileProvider.getUriForFile(activity, "com.calnelor.cloudpc.fileProvider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        mUri = Uri.fromFile(file);
                    }
                    // Only photos record capturePath; video results are read from the returned
                    // intent's data in onActivityResult.
                    if (type == 1) {
                        activity.capturePath = file.getAbsolutePath();
                    }
                    //将拍摄的照片保存在指定文件中
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    activity.startActivityForResult(intent, type);
                });
    }
}
