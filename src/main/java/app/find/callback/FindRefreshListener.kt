/*
 * Pull-to-refresh handler for FindFragment2 that reloads the page only when
 * AppUtils.isIntervalPassed(7000L) returns true, and otherwise just ends the refresh animation.
 */
package app.find.callback

import android.text.TextUtils

import com.calnelor.zennorio.main.find.FindFragment2

import app.util.AppUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class FindRefreshListener(private val fragment: FindFragment2) : OnRefreshListener {
    override fun onRefresh(refreshlayout: RefreshLayout) {
        if (AppUtils.isIntervalPassed(7000L)) {
            // Cleared first because the load callbacks append to dataList.
            fragment.dataList.clear()
            fragment.loadHomeData()
        } else {
            TextUtils.isEmpty("MyFragment")
            refreshlayout.finishRefresh()
        }
    }
}
