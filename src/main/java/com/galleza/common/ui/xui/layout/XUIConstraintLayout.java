package com.galleza.common.ui.xui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout with round corners and a border (see XUILayoutHelper).
 */
public class XUIConstraintLayout extends ConstraintLayout {
    /**
     * The helper sets this view's outline provider as it is built, so each instance gets its own
     * provider once the ConstraintLayout constructor has run.
     */
    private final XUILayoutHelper helper = new XUILayoutHelper(this);

    public XUIConstraintLayout(Context context) {
        super(context);
    }

    public XUIConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XUIConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** hideRadiusSide 0 rounds all four corners; 1 to 4 keep the top, right, bottom or left side square. */
    public void setRadius(int radius, int hideRadiusSide) {
        helper.setRadius(radius, hideRadiusSide);
    }

    public void setBorderWidth(int borderWidth) {
        // A width below 0 counts as 0, and 0 draws no border.
        helper.setBorderWidth(borderWidth);
    }

    public void setBorderColor(int borderColor) {
        // Color 0 is fully transparent and draws no border.
        helper.setBorderColor(borderColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children so it lies on top of them; drawn first, a child
        // that fills the view would cover it.
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
