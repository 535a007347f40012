/*
 * Keeps three wheels consistent as one date and reports it. A year or month change re-limits the
 * month and day wheels, so that no date after the max date and no day past the month's end can be
 * chosen. A day change only reports. The listener hears year, month (1-based) and day each time a
 * wheel reports a stop, and also after `setMaxDate` and `setDate`.
 */
package com.quavatro.ingkee.common.widget.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavatro.ingkee.common.R;

import java.util.Calendar;

/**
 * Year, month and day wheels side by side (months 1-based); no date after the max date can be
 * chosen. The listener hears the date each time a wheel stops.
 */
public class DatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final YearPicker yearPicker;
    private final MonthPicker monthPicker;
    private final DayPicker dayPicker;
    /**
     * `Long.MAX_VALUE` means no limit: `maxCalendar` returns null and months and days run to their
     * full range.
     */
    private long maxDate = Long.MAX_VALUE;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_date, this);
        yearPicker = findViewById(R.id.yearPicker_layout_date);
        monthPicker = findViewById(R.id.monthPicker_layout_date);
        dayPicker = findViewById(R.id.dayPicker_layout_date);
        // A year or month change re-limits the other wheels. The limits depend on both year and
        // month, so both go through `onWheelChanged`.
        yearPicker.setOnYearSelectedListener(year -> onWheelChanged());
        monthPicker.setOnMonthSelectedListener(month -> onWheelChanged());
        dayPicker.setOnDaySelectedListener(day -> onDateChanged());
    }

    public YearPicker getYearPicker() {
        return yearPicker;
    }

    public MonthPicker getMonthPicker() {
        return monthPicker;
    }

    public DayPicker getDayPicker() {
        return dayPicker;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        // The year wheel ends at the max year. The year wheel keeps the selected year if it is
        // still on the wheel, then `onWheelChanged` re-clamps months and days.
        yearPicker.setEndYear(max.get(Calendar.YEAR));
        onWheelChanged();
    }

    /** Shows the date (month 1-based), held to the max date. */
    public void setDate(int year, int month, int day) {
        // The order matters: each wheel is limited before the next is set. For example, with a max
        // of 2024-03-15, `setDate(2024, 7, 20)` gives month 3 and day 15. The wheels' own
        // listeners may also report intermediate dates along the way.
        yearPicker.setSelectedYear(year);
        limitMonths();
        monthPicker.setSelectedMonth(month);
        limitDays();
        dayPicker.setSelectedDay(day);
        onDateChanged();
    }

    public int getYear() {
        return yearPicker.getSelectedYear();
    }

    public int getMonth() {
        return monthPicker.getSelectedMonth();
    }

    public int getDay() {
        return dayPicker.getSelectedDay();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void onWheelChanged() {
        limitMonths();
        limitDays();
        onDateChanged();
    }

    private void limitMonths() {
        Calendar max = maxCalendar();
        boolean lastYear = max != null && yearPicker.getSelectedYear() == max.get(Calendar.YEAR);
        // `Calendar.MONTH` is 0-based, hence the +1. Only in the max year is the month wheel cut
        // short, for example at 3 for a March maximum.
        monthPicker.setEndMonth(lastYear ? max.get(Calendar.MONTH) + 1 : 12);
    }

    private void limitDays() {
        Calendar max = maxCalendar();
        boolean lastMonth = max != null && yearPicker.getSelectedYear() == max.get(Calendar.YEAR)
                && monthPicker.getSelectedMonth() == max.get(Calendar.MONTH) + 1;
        // Outside the max month, 31 is passed as the limit. `DayPicker` caps it at the month's
        // real length.
        dayPicker.setMonth(yearPicker.getSelectedYear(), monthPicker.getSelectedMonth(),
                lastMonth ? max.get(Calendar.DAY_OF_MONTH) : 31);
    }

    private Calendar maxCalendar() {
        if (maxDate == Long.MAX_VALUE) {
            return null;
        }
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        return max;
    }

    private void onDateChanged() {
        if (listener != null) {
            listener.onDateSelected(getYear(), getMonth(), getDay());
        }
    }
}
