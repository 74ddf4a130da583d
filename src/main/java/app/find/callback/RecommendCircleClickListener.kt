/*
 * Click handler that opens the topic home screen for the circle wrapped in a
 * RecommendCircleLargeBean, reading circleId from its data and the context from the adapter.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.RecommendCircleLargeBean
import com.calnelor.zennorio.main.find.FindListAdapter
import com.calnelor.zennorio.topic.TopicHomeActivity

class RecommendCircleClickListener(private val adapter: FindListAdapter, private val bean: RecommendCircleLargeBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        TopicHomeActivity.startTopicHome(adapter.mContext, bean.data.circleId)
    }
}
