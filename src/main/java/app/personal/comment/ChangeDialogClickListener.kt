/*
 * Dismisses the given dialog on click, then uses AppUtils to store true under
 * already_show_change_dialog with the fragment's activity.
 */
package app.personal.comment

import android.app.AlertDialog
import android.view.View
import app.util.AppUtils
import com.calnelor.zennorio.main.my.MineFragment

class ChangeDialogClickListener(private val fragment: MineFragment, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppUtils.putBooleanPref(MineFragment.activityOf(fragment), "already_show_change_dialog", true)
    }
}
