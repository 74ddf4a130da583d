/*
 * Callback that receives the picked date as one long time value.
 */
package app.cloud.widget.picker.date;

/**
 * 日期选择回调
 */
public interface DateListener {
    void onDateSet(long time);
}
