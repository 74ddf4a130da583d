/*
 * Applies a chosen birthday to the profile edit screen. The time in milliseconds is formatted into
 * the birthday view, the screen is marked as edited and its save button is enabled.
 */
package app.personal.comment;

import com.calnelor.zennorio.main.my.EditMyInfoActivity;

import app.util.AppUtils;
import app.cloud.widget.picker.date.DateListener;

public class MyInfoDateListener implements DateListener {
    // 个人资料
    public final EditMyInfoActivity activity;

    public MyInfoDateListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    // 结果返回
    public void onDateSet(long time) {
        activity.birthdayView.setText(AppUtils.formatDate(time, ""));
        activity.edited = true;
        activity.enableSaveButton();
    }
}
