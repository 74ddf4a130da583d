/*
 * Bridge handler for a verification dialog's web page: JSON sent from JavaScript is parsed into a
 * JSModel, and a passed slide check hands its result to the dialog's listener and closes the
 * dialog, while a failed one may show a toast.
 */
package app.account.verify

import com.google.gson.Gson
import com.calnelor.zennorio.http.model.JSModel

import app.util.AppUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class JsVerifyMessageHandler(private val dialog: LoginVerifyDialog) : BridgeHandler {
    /**
     * Only the "getSlideData" method is handled. Input that Gson returns as null is ignored.
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        val jsModel = Gson().fromJson(data, JSModel::class.java) ?: return
        when (jsModel.method) {
            "getSlideData" -> {
                val param = jsModel.param
                // Code 100 alone counts as passed; a null param or any other code goes to the else
                // branch, which shows a toast only when a message is present.
                if (param != null && param.code == 100) {
                    // 滑块验证通过，回传验证数据
                    val listener = dialog.verifyListener
                    listener?.onVerified(Gson().toJson(param.data))
                    dialog.dismiss()
                } else {
                    param?.message?.let {
                        AppUtils.showToast(it)
                    }
                }
            }
        }
    }

}
