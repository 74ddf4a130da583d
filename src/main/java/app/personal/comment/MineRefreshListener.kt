package app.personal.comment

import android.text.TextUtils
import app.util.AppUtils
import com.calnelor.zennorio.main.my.MineFragment
import e.j.a.a.c.i_2
import e.j.a.a.g.d_2

/**
 * Pull-to-refresh handler for the mine screen.
 */
class MineRefreshListener(private val fragment: MineFragment) : d_2 {
    override fun a(refreshLayout: i_2) {
        // Reloads user info only when AppUtils.isIntervalPassed(7000L) holds; otherwise it calls
        // b() on the layout instead.
        if (AppUtils.isIntervalPassed(7000L)) {
            MineFragment.refreshUserInfoOf(fragment)
        } else {
            TextUtils.isEmpty("MyFragment")
            refreshLayout.b()
        }
    }
}
