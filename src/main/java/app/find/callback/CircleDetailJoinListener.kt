/*
 * Mirrors join-state changes from a JoinCircleView into the bound CircleDetailBean's joinFlag,
 * storing 1 for joined and 0 for not joined.
 */
package app.find.callback

import com.calnelor.zennorio.http.model.CircleDetailBean
import com.calnelor.zennorio.widget.JoinCircleView

import app.network.ApiError

internal class CircleDetailJoinListener(private val bean: CircleDetailBean) : JoinCircleView.JoinStatusChangeListener {
    override fun onJoinResult(error: ApiError) {

    }

    override fun onJoinStatusChanged(isJoined: Boolean) {
        bean.joinFlag = if (isJoined) 1 else 0
    }

}
