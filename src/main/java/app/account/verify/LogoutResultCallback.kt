/*
 * Handles the result of a request returning VerifyCodeModel for LogoutFragment: on success it
 * opens LogoutCheckActivity from the fragment's context, and on error it shows the error message
 * as a toast.
 */
package app.account.verify

import android.content.Intent

import com.calnelor.zennorio.http.model.VerifyCodeModel
import com.calnelor.zennorio.login.LogoutCheckActivity
import com.calnelor.zennorio.login.LogoutFragment

import app.network.ApiCallback
import app.network.ApiError

internal class LogoutResultCallback(private val fragment: LogoutFragment) : ApiCallback<VerifyCodeModel>() {
    override fun onSuccess(data: VerifyCodeModel) {
        val model = data as VerifyCodeModel
        val intent = Intent(fragment.requireContext(), LogoutCheckActivity::class.java)
        fragment.startActivity(intent)
    }

    override fun onError(error: ApiError) {
        fragment.showToast(error.message)
    }
}
