/*
 * Item listener for the week-latest row in FindListAdapter: tapping an item opens its circle's
 * topic home, and tapping its action starts the attached game through FindListAdapter.startGame.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.WeekLatestGameBean
import com.calnelor.zennorio.main.find.FindListAdapter
import com.calnelor.zennorio.main.find.WeekLatestAdapter
import com.calnelor.zennorio.topic.TopicHomeActivity

internal class WeekLatestAdapterListener(private val adapter: FindListAdapter) : WeekLatestAdapter.OnItemClickListener {
    override fun onItemClick(v: View, bean: WeekLatestGameBean) {
        TopicHomeActivity.startTopicHome(adapter.mContext, bean.circleId)
    }

    override fun onActionClick(v: View, bean: WeekLatestGameBean) {
        // Skipped when the bean has no game.
        bean.game?.let { FindListAdapter.startGame(adapter, it) }
    }

}
