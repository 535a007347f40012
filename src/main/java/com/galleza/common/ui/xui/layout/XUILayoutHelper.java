/*
 * Gives an owner view round corners and a border. The constructor installs an outline provider
 * that builds a round rect from radius and hideRadiusSide, and setRadius turns outline clipping on
 * only for a positive radius. The owning layout calls drawBorder after its children in
 * dispatchDraw, so the border sits on top of them. Each setter stores its value and invalidates
 * the owner.
 */
package com.galleza.common.ui.xui.layout;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Round corners and a border for the XUI layouts: the corners clip the view through its outline,
 * and the border is drawn over the children.
 */
final class XUILayoutHelper {
    /** hideRadiusSide values: which side keeps square corners. */
    static final int HIDE_RADIUS_SIDE_NONE = 0;
    static final int HIDE_RADIUS_SIDE_TOP = 1;
    static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    static final int HIDE_RADIUS_SIDE_LEFT = 4;

    private final View owner;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int radius;
    private int hideRadiusSide;
    private int borderWidth;
    private int borderColor;

    XUILayoutHelper(View owner) {
        this.owner = owner;
        borderPaint.setStyle(Paint.Style.STROKE);
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w == 0 || h == 0) return;
                int left = 0, top = 0, right = w, bottom = h;
                // A hidden side is pushed out by the radius, so its two corners fall outside.
                switch (hideRadiusSide) {
                    // With radius 20 on a 100 by 60 view, top becomes -20, so both upper corner
                    // arcs fall above the view and the clipped top edge stays square.
                    case HIDE_RADIUS_SIDE_TOP: top -= radius; break;
                    case HIDE_RADIUS_SIDE_RIGHT: right += radius; break;
                    case HIDE_RADIUS_SIDE_BOTTOM: bottom += radius; break;
                    case HIDE_RADIUS_SIDE_LEFT: left -= radius; break;
                    default: break;
                }
                outline.setRoundRect(left, top, right, bottom, radius);
            }
        });
    }

    void setRadius(int radius, int hideRadiusSide) {
        // A negative radius becomes 0, which also turns clipping off on the next line.
        this.radius = Math.max(0, radius);
        this.hideRadiusSide = hideRadiusSide;
        owner.setClipToOutline(this.radius > 0);
        // getOutline reads the fields only when the outline is invalidated, so without this call
        // the old shape stays.
        owner.invalidateOutline();
        owner.invalidate();
    }

    void setBorderWidth(int borderWidth) {
        this.borderWidth = Math.max(0, borderWidth);
        owner.invalidate();
    }

    void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        owner.invalidate();
    }

    /** Called after the children are drawn. */
    void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) return;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // The stroke is centred on the rect, so insetting by half keeps all of it inside the view:
        // width 4 on a 100 by 60 view gives the rect 2, 2, 98, 58.
        float half = borderWidth / 2f;
        rect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
        if (radius > 0) {
            // The border uses the same radius at all four corners, because hideRadiusSide shapes
            // only the outline.
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }
}
