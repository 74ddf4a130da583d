package app.personal.comment

import android.text.TextUtils
import app.util.AppUtils
import com.calnelor.zennorio.main.my.MineFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh handler for the mine screen.
 */
class MineRefreshListener(private val fragment: MineFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads user info only when AppUtils.isIntervalPassed(7000L) holds; otherwise it calls
        // finishRefresh() on the layout instead.
        if (AppUtils.isIntervalPassed(7000L)) {
            MineFragment.refreshUserInfoOf(fragment)
        } else {
            TextUtils.isEmpty("MyFragment")
            refreshLayout.finishRefresh()
        }
    }
}
