package com.calnelor.zennorio.login

import com.calnelor.zennorio.R
import com.calnelor.zennorio.databinding.LoginVerifyDialogBinding
import com.calnelor.widget.base.BaseBindingCustomView

import common.cloud.app.login.LoginVerifyHelper

/**
 * Custom view for the login verification dialog, inflated from dialog_login_verify.
 */
class LoginVerifyView : BaseBindingCustomView<LoginVerifyDialogBinding>() {

    /**
     * Optional listener for a successful verification; null means nobody is notified.
     */
    var verifySuccessListener: LoginVerifyHelper.OnVerifySuccessListener? = null

    override fun getCustomLayoutId(): Int {
        return R.layout.dialog_login_verify
    }
}
