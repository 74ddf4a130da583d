/*
 * Screen for requesting account cancellation. On confirm it first refuses when the shared
 * game-start state has userState 3 and shows a toast instead. Otherwise it signs a map of
 * timestamp, stored phone and src, and sends a registration-code request whose result is handled
 * by LogoutResultCallback. initView puts this fragment into the binding's click variable.
 */
package com.calnelor.zennorio.login

import android.view.View

import com.calnelor.zennorio.R
import com.calnelor.zennorio.databinding.LogoutFragmentBinding
import com.calnelor.zennorio.window.GameStartPresenter
import com.calnelor.core.base.BaseBindingFragment
import com.calnelor.core.utils.SignHelper

import app.util.AppUtils
import app.account.verify.LogoutResultCallback
import app.network.ApiClient

import java.util.HashMap

class LogoutFragment : BaseBindingFragment<LogoutFragmentBinding>() {

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_confirm_logout -> {
                /**
                 * 是否处于游戏中
                 */
                val userStateBean = GameStartPresenter.instance.userStateBean
                // A null state means no game status is known, so the request goes ahead.
                if (userStateBean != null) {
                    if (userStateBean.userState == 3) {
                        AppUtils.showToastRes(R.string.game_not_logout)
                        return
                    }
                }
                /**
                 * 可申请注销
                 */
                val phone = AppUtils.getStringPref(fragment.requireContext(), "user_phone","") ?: ""
                // Seconds since epoch; this same value goes into the signed map and into the
                // request, so the two always agree.
                val time = System.currentTimeMillis() / 1000
                val map: MutableMap<String, Any> = HashMap()
                map["stamp"] = time
                map["phone"] = phone
                map["src"] = 2
                // The signature covers stamp, phone and src=2, and the call below passes the same
                // phone, 2 and time, so any change to one side must be made to the other.
                val signature = SignHelper.INSTANCE.safeSign(map)
                ApiClient.ApiClientHolder.instance.getService().requestRegisterCode(phone, 2, signature, time,"")
                        .enqueue(LogoutResultCallback(this))

            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_logout
    }

    override fun getTitle(): String {
        return getString(R.string.logout_account)
    }

    override fun isTitleVisible(): Boolean {
        return true
    }

    override fun initView() {
        binding.apply {
            click = this@LogoutFragment
        }
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
