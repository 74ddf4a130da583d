/*
 * Splits an epoch-millisecond instant into the year, month, day, hour and minute that the picker
 * columns show. The fields are read once through a Calendar in the default time zone and locale.
 */
package e.n.e.b.c;

import java.util.Calendar;

/**
 * A point in time as the picker's columns show it: month is 1-based.
 */
public class PickerDate {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public PickerDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 turns January from 0 into 1 and December from
        // 11 into 12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives 0 to 23, so 3 pm is stored as 15, not as 3.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
