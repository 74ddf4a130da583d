package com.calnelor.widget.datepicker.data;

/**
 * 选择器显示的列
 */
public enum Type {
    // 年月日
    YEAR_MONTH_DAY
}
