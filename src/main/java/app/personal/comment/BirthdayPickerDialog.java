/*
 * Lets the user pick a date from three NumberPicker columns in a dialog. The constructor sets the
 * layout, builds a TimeWheel over the year, month and day pickers, and colours the two buttons
 * from the PickerConfig it shares with the wheel. Cancel only closes; sure is handed to
 * DatePickerClickListener together with this dialog. TimeWheel fixes the year range once, then
 * derives the month range from the year and the day range from the year and month, recomputing
 * them in that order whenever an earlier column changes.
 */
package app.personal.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnelor.zennorio.R;

import java.util.Calendar;

import e.n.e.b.b.PickerConfig;
import e.n.e.b.c.PickerDate;

/**
 * 生日选择弹窗: year, month and day columns within the options' range; the sure button hands the
 * picked date to the options' listener (DatePickerClickListener).
 */
public class BirthdayPickerDialog extends Dialog {
    /**
     * Shared with timePicker; both buttons take their colours from it below.
     */
    public final PickerConfig options;
    public final TimeWheel timePicker;
    // the last date picked, in milliseconds
    public long selectedTime;

    public BirthdayPickerDialog(Activity activity, PickerConfig options) {
        super(activity);
        this.options = options;
        // The layout has to be set before any findViewById below, which would otherwise return
        // null and leave TimeWheel without pickers.
        setContentView(R.layout.dialog_birthday_picker);
        timePicker = new TimeWheel(options, findViewById(R.id.id_year), findViewById(R.id.id_month), findViewById(R.id.id_day));
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setTextColor(options.normalColor);
        // Cancel closes the dialog without reporting anything.
        cancel.setOnClickListener(v -> dismiss());
        TextView sure = findViewById(R.id.tv_sure);
        sure.setTextColor(options.selectedColor);
        // The listener receives this dialog, through which it can reach timePicker and options.
        sure.setOnClickListener(new DatePickerClickListener(this));
    }

    /**
     * The three columns; month is 1-based. The day column follows the days of the chosen month,
     * and every column keeps within minDate..maxDate.
     */
    public static class TimeWheel implements NumberPicker.OnValueChangeListener {
        public final PickerConfig options;
        public final NumberPicker yearView, monthView, dayView;

        public TimeWheel(PickerConfig options, NumberPicker yearView, NumberPicker monthView, NumberPicker dayView) {
            this.options = options;
            this.yearView = yearView;
            this.monthView = monthView;
            this.dayView = dayView;
            setUp(yearView, options.yearLabel);
            setUp(monthView, options.monthLabel);
            setUp(dayView, options.dayLabel);
            // The year is fixed first because the month and day ranges set below read it back
            // through getYear.
            yearView.setMinValue(options.minDate.year);
            yearView.setMaxValue(options.maxDate.year);
            PickerDate selected = options.selectedDate;
            yearView.setValue(selected.year);
            // Example: with minDate 2000-03-15 and maxDate 2010-08-20, year 2000 gives months 3 to
            // 12, year 2010 gives 1 to 8, and any year in between gives 1 to 12; the selected
            // month is then clamped into that range.
            updateRange(monthView, options.minDate.year == getYear() ? options.minDate.month : 1,
                    options.maxDate.year == getYear() ? options.maxDate.month : 12, selected.month);
            // Days come last, as their range depends on both the year and the month just set.
            updateDays(selected.day);
        }

        public final void setUp(NumberPicker picker, String label) {
            picker.setWrapSelectorWheel(options.cyclic);
            // A null label shows the bare number; with a label such as "年" the value 2024 shows as
            // 2024年.
            picker.setFormatter(value -> value + (label == null ? "" : label));
            picker.setOnValueChangedListener(this);
            // NumberPicker's setTextColor and setTextSize exist from API 29, so older devices keep
            // the picker's default text style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(options.selectedColor);
                // textSize is in sp; for example, 16 sp at a scaled density of 2.0 becomes 32 px.
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                        picker.getResources().getDisplayMetrics()));
            }
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
            // A new year can tighten or widen the month range, so the current month is re-clamped
            // before the days are recomputed.
            if (picker == yearView) {
                updateRange(monthView, options.minDate.year == getYear() ? options.minDate.month : 1,
                        options.maxDate.year == getYear() ? options.maxDate.month : 12, getMonth());
            }
            // Year and month changes both alter the day range; a day change alters nothing, so it
            // is skipped.
            if (picker != dayView) {
                updateDays(getDay());
            }
        }

        public final void updateDays(int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Calendar months are 0-based, hence getMonth() - 1; clear() drops the current time's
            // fields so only this year and month decide the maximum, e.g. 29 for February 2024 and
            // 28 for February 2023.
            calendar.set(getYear(), getMonth() - 1, 1);
            int min = 1;
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (options.minDate.year == getYear() && options.minDate.month == getMonth()) {
                min = options.minDate.day;
            }
            if (options.maxDate.year == getYear() && options.maxDate.month == getMonth()) {
                max = options.maxDate.day;
            }
            // The kept day is clamped into the new range, e.g. day 31 becomes 30 when the month
            // moves to April.
            updateRange(dayView, min, max, day);
        }

        public static void updateRange(NumberPicker picker, int min, int max, int value) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // Clamps the value into min..max: with min 3 and max 12, a value of 1 becomes 3 and 15
            // becomes 12.
            picker.setValue(Math.max(min, Math.min(max, value)));
        }

        public int getYear() {
            return yearView.getValue();
        }

        public int getMonth() {
            return monthView.getValue();
        }

        public int getDay() {
            return dayView.getValue();
        }

        // the columns show no time of day
        public int getHour() {
            return 0;
        }

        public int getMinute() {
            return 0;
        }
    }
}
