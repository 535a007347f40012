/*
 * A RecyclerView that multiplies fling velocities by a separate factor for each axis before the
 * standard fling runs. Both factors start at 1, which leaves behaviour unchanged until a setter
 * changes them.
 */
package com.quavatro.ingkee.base.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FlingSpeedRecycleView extends RecyclerView {
    public FlingSpeedRecycleView(Context context) {
        super(context);
    }

    public FlingSpeedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingSpeedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public double flingSpeedX = 1;
    public double flingSpeedY = 1;

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The products are cast back to int, truncating toward zero. For example, velocityY 4000
        // with flingSpeedY 0.3 gives 1200, and -3 with 0.5 gives -1.
        return super.fling((int) (velocityX * flingSpeedX), (int) (velocityY * flingSpeedY));
    }

    public void setFlingSpeedX(double speedX) {
        this.flingSpeedX = speedX;
    }


    public void setFlingSpeedY(double speedY) {
        this.flingSpeedY = speedY;
    }

}
