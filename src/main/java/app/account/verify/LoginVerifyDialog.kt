/*
 * Data-binding dialog that keeps the listener for slide-verification results; its second
 * constructor argument becomes verifyListener, which JsVerifyMessageHandler reads and may find
 * null.
 */
package app.account.verify

import android.app.Activity

import com.calnelor.zennorio.databinding.LoginVerifyDialogBinding

import app.ui.dialog.BaseBindingDialog

class LoginVerifyDialog(activity: Activity, context: VerifyListener?) :
    BaseBindingDialog<LoginVerifyDialogBinding>(activity) {

    interface VerifyListener {
        fun onVerified(data: String)
    }

    var verifyListener: VerifyListener? = context
}
