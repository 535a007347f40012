package com.quavatro.ingkee.base.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager that the finger does not page: pages change only through setCurrentItem.
 */
public class NonSwipeableViewPager extends InkeViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This replaces the catching versions in InkeViewPager, so ViewPager's touch code never
        // runs. setCurrentItem still pages.
        return false;
    }
}
