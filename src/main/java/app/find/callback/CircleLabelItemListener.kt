/*
 * Handles a tapped label in FindListAdapter's circle-label row by opening TopicClassifyActivity
 * with that label's classId from the adapter's mContext; only the tapped CircleLabelBean decides
 * which screen opens.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.CircleLabelBean
import com.calnelor.zennorio.http.model.CircleLabelListBean
import com.calnelor.zennorio.main.find.CircleLabelAdapter
import com.calnelor.zennorio.main.find.FindListAdapter
import com.calnelor.zennorio.main.find.TopicClassifyActivity

internal class CircleLabelItemListener(private val adapter: FindListAdapter, holder: FindListAdapter.CircleLabelViewHolder, private val bean: CircleLabelListBean) : CircleLabelAdapter.OnItemClickListener {
    override fun onItemClick(v: View, circleLabelBean: CircleLabelBean) {
        TopicClassifyActivity.start(adapter.mContext, circleLabelBean.classId)
    }

}
