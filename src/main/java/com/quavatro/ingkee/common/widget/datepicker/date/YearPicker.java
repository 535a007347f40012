/*
 * Fills a wheel with years from 1900 to an end year, initially this year. The chosen year is kept
 * across refills, clamped to the end. Each stop is reported as a year number.
 */
package com.quavatro.ingkee.common.widget.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.quavatro.ingkee.common.widget.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The years from 1900 to this year (or the latest year allowed), this year chosen at first.
 */
public class YearPicker extends WheelPicker<Integer> {

    public static final int START_YEAR = 1900;

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    private OnYearSelectedListener yearListener;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        // Puts the wheel on the last entry, this year.
        setCurrentPosition(getDataList().size() - 1, false);
    }

    /** The last year on the wheel; the chosen year stays where it can. */
    public void setEndYear(int endYear) {
        // With an empty list, which happens only on the first call, the end year itself becomes
        // the selection.
        int selected = getDataList().isEmpty() ? endYear : getSelectedYear();
        List<Integer> years = new ArrayList<>();
        // For example, an `endYear` of 2024 gives 125 entries, from 1900 to 2024.
        for (int year = START_YEAR; year <= endYear; year++) {
            years.add(year);
        }
        setDataList(years);
        setSelectedYear(Math.min(selected, endYear));
    }

    public int getSelectedYear() {
        return getDataList().get(getCurrentPosition());
    }

    public void setSelectedYear(int year) {
        // Year y sits at index y-1900, so 1990 is index 90. Years before 1900 clamp to index 0,
        // and years past the end clamp to the last index.
        setCurrentPosition(year - START_YEAR, false);
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        yearListener = listener;
    }

    @Override
    protected void onWheelSelected(Integer item, int position) {
        super.onWheelSelected(item, position);
        if (yearListener != null) {
            yearListener.onYearSelected(item);
        }
    }
}
