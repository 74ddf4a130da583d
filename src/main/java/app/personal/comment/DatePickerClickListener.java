/*
 * Confirms the date in a birthday picker dialog. On click it builds a time from the picker's year,
 * month, day, hour and minute and stores it as the dialog's selectedTime. It passes the time to
 * the dialog's date listener if one is set, then dismisses the dialog.
 */
package app.personal.comment;

import android.view.View;

import app.cloud.widget.picker.date.DateListener;

import java.util.Calendar;

// 时期选择
public class DatePickerClickListener implements View.OnClickListener {
    // 时间选择器
    public final BirthdayPickerDialog dialog;

    public DatePickerClickListener(BirthdayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance() fills in.
        calendar.clear();
        calendar.set(Calendar.YEAR, dialog.timePicker.getYear());
        // the picker's month is 1-based, Calendar's is 0-based
        calendar.set(Calendar.MONTH, dialog.timePicker.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dialog.timePicker.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, dialog.timePicker.getHour());
        calendar.set(Calendar.MINUTE, dialog.timePicker.getMinute());
        long time = dialog.selectedTime = calendar.getTimeInMillis();
        DateListener listener = dialog.options.dateListener;
        if (listener != null) {
            ((MyInfoDateListener) listener).onDateSet(time);
        }
        dialog.dismiss();
    }
}
