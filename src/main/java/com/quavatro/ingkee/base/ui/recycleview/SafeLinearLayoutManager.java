/*
 * A LinearLayoutManager that disables predictive item animations and places the same exception
 * guards as SafeGridLayoutManager around layout completion, layout and vertical scrolling. It also
 * has an extraSize multiplier that makes the manager report a larger width or height along its
 * orientation.
 */
package com.quavatro.ingkee.base.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An extraSize of 0 or below leaves the reported sizes untouched. scale is the factor that the
     * vertical-scroll check compares against.
     */
    public int extraSize = 0;
    public double scale = 1;


    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        try {
            super.onLayoutCompleted(state);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception r) {
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
            // When the consumed distance equals dy times scale, truncated to int, dy is returned;
            // otherwise the consumed value is returned. If the base call throws, 0 is returned.
            if (result == (int) (dy * scale)) {
                return dy;
            } else {
                return result;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int getWidth() {
        if (extraSize > 0) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL. The width is multiplied by
            // extraSize + 1, so extraSize 2 with width 300 reports 900, while vertical managers
            // report the real width.
            if (getOrientation() == 0) {
                return super.getWidth() * (extraSize + 1);
            } else {
                return super.getWidth();
            }
        }
        return super.getWidth();
    }

    @Override
    public int getHeight() {

        if (extraSize > 0) {
            // Orientation 1 is VERTICAL. For example, height 500 with extraSize 1 reports 1000,
            // while horizontal managers report the real height.
            if (getOrientation() == 1) {
                return super.getHeight() * (extraSize + 1);
            } else {
                return super.getHeight();
            }
        }
        return super.getHeight();
    }


}
