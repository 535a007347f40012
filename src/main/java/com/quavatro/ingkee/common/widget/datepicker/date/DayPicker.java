/*
 * Fills a wheel with days 1 to N, where N is the smaller of the month's real length and a given
 * last day. The day chosen before a refill is kept, clamped to the new length. Each stop is
 * reported as a day number.
 */
package com.quavatro.ingkee.common.widget.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.quavatro.ingkee.common.widget.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of the chosen month (or up to the latest day allowed).
 */
public class DayPicker extends WheelPicker<Integer> {

    public interface OnDaySelectedListener {
        void onDaySelected(int day);
    }

    private OnDaySelectedListener dayListener;

    public DayPicker(Context context) {
        this(context, null);
    }

    public DayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        // Starts on the current month, with no extra limit.
        setMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 31);
    }

    /** Shows the days of month (1-based) of year, no later than lastDay; the chosen day stays where it can. */
    public void setMonth(int year, int month, int lastDay) {
        Calendar calendar = Calendar.getInstance();
        // Clearing resets the time fields, so the month length depends only on the year and month
        // set here.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // For example, February 2024 with a `lastDay` of 31 gives 29 days, and March with a
        // `lastDay` of 15 gives 15.
        int days = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), lastDay);
        // The selected day is read before the list is replaced. The list is empty only on the
        // first call, which starts on day 1.
        int selected = getDataList().isEmpty() ? 1 : getSelectedDay();
        List<Integer> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(day);
        }
        setDataList(list);
        // A day that no longer exists moves to the last day. For example, day 31 becomes 30 when
        // switching to April.
        setSelectedDay(Math.min(selected, days));
    }

    public int getSelectedDay() {
        return getDataList().get(getCurrentPosition());
    }

    public void setSelectedDay(int day) {
        // Days start at 1, so day d sits at index d-1.
        setCurrentPosition(day - 1, false);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        dayListener = listener;
    }

    @Override
    protected void onWheelSelected(Integer item, int position) {
        super.onWheelSelected(item, position);
        if (dayListener != null) {
            dayListener.onDaySelected(item);
        }
    }
}
