/*
 * Fills a wheel with months 1 to an end month. The chosen month is kept across refills, clamped to
 * the new end. Each stop is reported both through the base listener and as a month number.
 */
package com.quavatro.ingkee.common.widget.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.quavatro.ingkee.common.widget.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The months 1 to 12 (or to the latest month allowed in the chosen year).
 */
public class MonthPicker extends WheelPicker<Integer> {

    public interface OnMonthSelectedListener {
        void onMonthSelected(int month);
    }

    private OnMonthSelectedListener monthListener;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEndMonth(12);
    }

    /** The last month on the wheel; the chosen month stays where it can. */
    public void setEndMonth(int endMonth) {
        // The selected month is read before the list is replaced. The list is empty only on the
        // first call, which starts at January.
        int selected = getDataList().isEmpty() ? 1 : getSelectedMonth();
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= endMonth; month++) {
            months.add(month);
        }
        setDataList(months);
        // A month past the new end moves to the end. For example, August becomes 3 when `endMonth`
        // is 3.
        setSelectedMonth(Math.min(selected, endMonth));
    }

    public int getSelectedMonth() {
        return getDataList().get(getCurrentPosition());
    }

    public void setSelectedMonth(int month) {
        // Months start at 1, so month m sits at index m-1.
        setCurrentPosition(month - 1, false);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener listener) {
        monthListener = listener;
    }

    @Override
    protected void onWheelSelected(Integer item, int position) {
        // The base class's generic listener is told first, then the month listener.
        super.onWheelSelected(item, position);
        if (monthListener != null) {
            monthListener.onMonthSelected(item);
        }
    }
}
