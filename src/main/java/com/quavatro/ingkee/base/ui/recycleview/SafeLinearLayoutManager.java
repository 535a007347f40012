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
     * A positive extraSize multiplies the base extent along the matching orientation by extraSize
     * + 1.
     */
    public int extraSize = 0;
    public double scale = 1;


    /**
     * Returning false always turns this base behaviour off.
     */
    @Override
    public boolean X1() {
        return false;
    }

    @Override
    public void h1(RecyclerView.x state) {
        try {
            // Exceptions thrown here are dropped without being logged.
            super.h1(state);
        } catch (Exception e) {
        }
    }

    @Override
    public void g1(RecyclerView.t_2 recycler, RecyclerView.x state) {
        try {
            super.g1(recycler, state);
        } catch (Exception r) {
        }
    }

    @Override
    public int I1(int dy, RecyclerView.t_2 recycler, RecyclerView.x state) {
        int result = 0;
        try {
            result = super.I1(dy, recycler, state);
            // A full scroll scaled by scale is reported as the raw dy; a partial one is returned
            // as consumed.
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
    public int v0() {
        if (extraSize > 0) {
            if (z2() == 0) {
                // Orientation 0 is horizontal; with extraSize 2 a base value of 500 becomes 1500.
                return super.v0() * (extraSize + 1);
            } else {
                return super.v0();
            }
        }
        return super.v0();
    }

    @Override
    public int h0() {

        if (extraSize > 0) {
            if (z2() == 1) {
                // Orientation 1 is vertical; the scaling mirrors the horizontal case.
                return super.h0() * (extraSize + 1);
            } else {
                return super.h0();
            }
        }
        return super.h0();
    }


}
