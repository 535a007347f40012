package com.quavatro.ingkee.base.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid manager that swallows exceptions during layout and reports scroll amounts through the scale
 * check below.
 */
public class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public double scale = 1.0;

    @Override
    public boolean X1() {
        // Returning false always turns this base behaviour off for this manager.
        return false;
    }


    @Override
    public void g1(RecyclerView.t_2 recycler, RecyclerView.x state) {
        try {
            // An exception thrown here leaves the layout pass partly applied with nothing logged.
            super.g1(recycler, state);
        } catch (Exception e) {

        }
    }

    @Override
    public int I1(int dy, RecyclerView.t_2 recycler, RecyclerView.x state) {
        int result = 0;
        try {
            result = super.I1(dy, recycler, state);
            // When the consumed amount equals dy times scale, the raw dy is reported; with scale 1
            // any full scroll returns dy unchanged.
            if (result == (int) (dy * scale)) {
                return dy;
            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and then returns 0.
        return result;
    }
}
