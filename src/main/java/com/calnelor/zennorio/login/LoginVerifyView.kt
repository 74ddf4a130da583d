/*
 * Custom view that binds the login verification dialog layout through its data-binding base class
 * and holds a nullable listener that other code can assign for verification success.
 */
package com.calnelor.zennorio.login

import android.content.Context

import com.calnelor.zennorio.R
import com.calnelor.zennorio.databinding.LoginVerifyDialogBinding
import com.calnelor.widget.base.BaseBindingCustomView

import app.account.verify.LoginVerifyDialog

class LoginVerifyView(context: Context) : BaseBindingCustomView<LoginVerifyDialogBinding>(context) {

    var verifySuccessListener: LoginVerifyDialog.VerifyListener? = null

    override fun getCustomLayoutId(): Int {
        return R.layout.dialog_login_verify
    }
}
