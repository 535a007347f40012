/*
 * A GridLayoutManager that turns off predictive item animations and catches exceptions thrown
 * during layout and vertical scrolling. A failure therefore leaves the layout pass incomplete or
 * reports a scroll of 0 instead of propagating.
 */
package com.quavatro.ingkee.base.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public double scale = 1.0;

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions from the base layout are caught and discarded without logging.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {

        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
            // When the distance consumed equals dy times scale, truncated to int, the full dy is
            // reported. For example, with scale 0.5 and dy 100, a consumed 50 returns 100, but a
            // consumed 30 returns 30. With scale 1.0, a complete scroll returns dy unchanged.
            if (result == (int) (dy * scale)) {
                return dy;
            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
