// Stand-in for GcsSloop's RCLayout library (no registry serves it): a RelativeLayout that clips
// its children to a rounded rectangle.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Ignores the XML attributes, so corners stay square until setRadius is called; RCLayout reads
     * its corner radii from them.
     */
    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
