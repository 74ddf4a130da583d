package app.account.verify

import com.google.gson.Gson
import com.calnelor.zennorio.http.model.JSModel

import app.util.AppUtils
import e.d.b.a.a
import e.d.b.a.d

class JsVerifyMessageHandler(private val dialog: LoginVerifyDialog) : a {
    /**
     * Only the "getSlideData" method is handled. Input that Gson returns as null would make the
     * jsModel access throw.
     */
    override fun a(data: String?, function: d?) {
        val jsModel = Gson().fromJson(data, JSModel::class.java)
        when (jsModel.method) {
            "getSlideData" -> {
                val param = jsModel.param
                // A code of 100 means the check passed. The listener gets param.data as JSON, and
                // the dialog closes.
                if (param != null && param.code == 100) {
                    // 滑块验证通过，回传验证数据
                    val listener = dialog.verifyListener
                    listener?.onVerified(Gson().toJson(param.data))
                    dialog.dismiss()
                } else {
                    // On failure a toast appears only when the server sent a message.
                    param?.message?.let {
                        AppUtils.showToast(it)
                    }
                }
            }
        }
    }

}
