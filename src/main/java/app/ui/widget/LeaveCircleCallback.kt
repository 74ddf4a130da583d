/*
 * On success, sets current_type to 0, calls updateJoinStatus and reports false to any listener. On
 * error, passes the error to that listener.
 */
package app.ui.widget

import app.network.ApiCallback
import app.network.ApiError
import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.widget.JoinCircleView

class LeaveCircleCallback(val view: JoinCircleView) : ApiCallback<BaseModel>() {

    override fun onSuccess(model: BaseModel) {
        view.current_type = 0
        view.updateJoinStatus()
        view.joinStatusChangeListener?.onJoinStatusChanged(false)
    }

    override fun onError(errorInfo: ApiError) {
        view.joinStatusChangeListener?.onJoinResult(errorInfo)
    }
}
