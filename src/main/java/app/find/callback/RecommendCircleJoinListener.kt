/*
 * Writes join-state changes from a JoinCircleView into the wrapped circle's joinFlag inside a
 * RecommendCircleLargeBean, 1 for joined and 0 for not joined.
 */
package app.find.callback

import com.calnelor.zennorio.http.model.RecommendCircleLargeBean
import com.calnelor.zennorio.widget.JoinCircleView

import app.network.ApiError

internal class RecommendCircleJoinListener(private val bean: RecommendCircleLargeBean) : JoinCircleView.JoinStatusChangeListener {
    override fun onJoinResult(error: ApiError) {

    }

    override fun onJoinStatusChanged(isJoined: Boolean) {
        bean.data.joinFlag = if (isJoined) 1 else 0
    }

}
