package app.account.verify

import android.content.Intent

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.VerifyCodeModel
import com.calnelor.zennorio.login.LogoutCheckActivity
import com.calnelor.zennorio.login.LogoutFragment

import app.network.ApiCallback
import app.network.ApiError

internal class LogoutResultCallback(private val fragment: LogoutFragment) : ApiCallback<BaseModel>() {
    override fun onSuccess(data: BaseModel) {
        // This cast throws if the response is any other BaseModel type.
        val model = data as VerifyCodeModel
        val intent = Intent(fragment.rootView.context, LogoutCheckActivity::class.java)
        fragment.startActivity(intent)
    }

    override fun onError(error: ApiError) {
        fragment.showToast(error.message)
    }
}
