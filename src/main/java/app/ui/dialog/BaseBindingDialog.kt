/*
 * Dialog base that, in onCreate, inflates the login verification layout through Data Binding,
 * loads the verification page into its web view and registers a JsVerifyMessageHandler for this
 * dialog under webCallNativeMethod. Page calls to that name reach the handler. After this setup,
 * the window is sized from the activity's display metrics.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.network.ApiClient
import app.account.verify.JsVerifyMessageHandler
import app.account.verify.LoginVerifyDialog
import com.calnelor.zennorio.databinding.LoginVerifyDialogBinding
import com.calnelor.widget.R

abstract class BaseBindingDialog<T : ViewDataBinding>(
        val activity: Activity,
        themeResId: Int = R.style.yoka_dialog
) : Dialog(activity, themeResId) {

    /**
     * Assigned in onCreate, so reading it before onCreate runs throws.
     */
    protected lateinit var dialogBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), com.calnelor.cloudpc.R.layout.dialog_login_verify, null, false)
        setContentView(dialogBinding.root)
        // The login verification dialog is set up here directly.
        val dialog = this as LoginVerifyDialog
        dialog.setCanceledOnTouchOutside(true)
        (dialogBinding as LoginVerifyDialogBinding).webView.loadUrl(ApiClient.webBaseUrl + "verification?version=2")
        TextUtils.isEmpty("LoginVerifyDialog")
        (dialogBinding as LoginVerifyDialogBinding).webView.registerHandler("webCallNativeMethod", JsVerifyMessageHandler(dialog))
        val metrics = DisplayMetrics()
        dialog.activity.windowManager.defaultDisplay.getMetrics(metrics)
        val window: Window? = dialog.window
        if (window != null) {
            // For example, a display 1080 pixels wide gives a dialog 864 pixels wide, and toInt
            // drops any fraction.
            window.attributes.width = (metrics.widthPixels * 0.8).toInt()
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content.
            window.attributes.height = -2
        }
    }
}
