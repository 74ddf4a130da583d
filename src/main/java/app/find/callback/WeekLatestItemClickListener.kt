/*
 * Routes a click on an item's action view to the adapter's listener, read at click time, as
 * onActionClick; does nothing when it is null.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.WeekLatestGameBean
import com.calnelor.zennorio.main.find.WeekLatestAdapter

internal class WeekLatestItemClickListener(private val adapter: WeekLatestAdapter, private val bean: WeekLatestGameBean) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onActionClick(v, bean)
    }

}
