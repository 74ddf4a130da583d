/*
 * Plain holder of the date picker dialog's settings. Every field is public and mutable and has no
 * initializer, so an unset field is null, false or 0. The dialog code that reads the fields
 * decides what those defaults mean.
 */
package e.n.e.b.b;

import com.calnelor.widget.datepicker.data.Type;

import app.cloud.widget.picker.date.DateListener;
import e.n.e.b.c.PickerDate;

/**
 * Options of the date picker dialog: the range, the first date shown, the labels and colours of
 * the columns, and who gets the picked date.
 */
public class PickerConfig {
    public DateListener dateListener;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    // whether a column wraps around from its last value to its first
    public boolean cyclic;
    public PickerDate minDate;
    public PickerDate maxDate;
    public PickerDate selectedDate;
    public Type type;
    public int normalColor;
    public int selectedColor;
    // sp
    public int textSize;
}
