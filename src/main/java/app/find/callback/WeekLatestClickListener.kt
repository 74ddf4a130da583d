/*
 * Forwards a click on an item view to the adapter's item listener through onItemClick with the
 * bound bean; a null listener means no action.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.WeekLatestGameBean
import com.calnelor.zennorio.main.find.WeekLatestAdapter

internal class WeekLatestClickListener(private val listener: WeekLatestAdapter.OnItemClickListener?, private val bean: WeekLatestGameBean) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onItemClick(v, bean)
    }

}
