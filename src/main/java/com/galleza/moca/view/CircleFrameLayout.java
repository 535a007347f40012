/*
 * Clips all children to a rounded shape whose corner radius is half the layout's width, so a
 * square layout shows its content inside a circle.
 */
package com.galleza.moca.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircleFrameLayout extends FrameLayout {


    public CircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {


        Path path = new Path();
        // The radius is w/2 on both axes: 200x200 gives a circle, and 200x300 gives a vertical
        // capsule.
        path.addRoundRect(new RectF(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight()), getMeasuredWidth() / 2, getMeasuredWidth() / 2, Path.Direction.CW);
        // Clipping before super.dispatchDraw makes the children draw only inside the path.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
