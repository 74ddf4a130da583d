/*
 * Forwards a click on a label view to the adapter's item listener with the bound CircleLabelBean;
 * nothing happens if that listener is null.
 */
package app.find.callback

import android.view.View

import com.calnelor.zennorio.http.model.CircleLabelBean
import com.calnelor.zennorio.main.find.CircleLabelAdapter

internal class CircleLabelClickListener(private val listener: CircleLabelAdapter.OnItemClickListener?, private val bean: CircleLabelBean) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onItemClick(v, bean)
    }

}
