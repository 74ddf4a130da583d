/*
 * On success, sets current_type to 1, calls updateJoinStatus and reports true to any listener. On
 * error, passes the error to that listener.
 */
package app.ui.widget

import app.network.ApiCallback
import app.network.ApiError
import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.widget.JoinCircleView

class JoinCircleCallback(val view: JoinCircleView) : ApiCallback<BaseModel>() {

    override fun onSuccess(model: BaseModel) {
        view.current_type = 1
        view.updateJoinStatus()
        view.joinStatusChangeListener?.onJoinStatusChanged(true)
    }

    override fun onError(errorInfo: ApiError) {
        view.joinStatusChangeListener?.onJoinResult(errorInfo)
    }
}
