/*
 * Click handler that opens the topic home screen for the bound CircleDetailBean's circleId, using
 * the adapter's mContext as the starting context.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.CircleDetailBean
import com.calnelor.zennorio.main.find.FindListAdapter
import com.calnelor.zennorio.topic.TopicHomeActivity

internal class CircleDetailClickListener(private val adapter: FindListAdapter, private val bean: CircleDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        TopicHomeActivity.startTopicHome(adapter.mContext, bean.circleId)
    }

}
