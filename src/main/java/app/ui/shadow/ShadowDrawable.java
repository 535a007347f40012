/*
 * Draws a rounded rectangle or circle filled with a solid colour or a two-colour vertical
 * gradient, with a blurred, offset shadow behind it. Instances come from ShadowBuilder, either
 * directly or through create, which reads the ShadowDrawable styleable attributes and feeds them
 * into a builder. setBounds shrinks the given rectangle into the shape rectangle that draw uses,
 * so the shadow's blur and offset fit inside the drawable's bounds. draw therefore depends on
 * setBounds having run first.
 */
package app.ui.shadow;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.quavatro.ingkee.base.ui.R;

public class ShadowDrawable extends Drawable {
    /**
     * shadowPaint has a transparent colour plus a shadow layer, so drawing with it paints only the
     * shadow; fillPaint paints the shape itself on top.
     */
    public Paint shadowPaint, fillPaint;
    /**
     * Shape rectangle computed in setBounds, inset from the real bounds.
     */
    public RectF bounds;
    public int offsetX, offsetY;
    /**
     * 0 selects a rounded rectangle; any other value selects a circle.
     */
    public int shapeType;
    /**
     * One entry gives a solid fill, two or more give a gradient from the first to the second
     * entry; the array is kept by reference and read on every draw.
     */
    public int[] colors;//背景色
    public int shapeRadius;
    public int shadowRadius;

    public ShadowDrawable(int shapeType, int[] colors, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shapeType = shapeType;
        this.colors = colors;
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public static ShadowDrawable create(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.ShadowDrawable);
        // Missing size attributes fall back to the library's default dimensions; missing offsets
        // are 0 and a missing background is white.
        int shadowRadius = array.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shadowRadius, getDimenPixels(context, R.dimen.default_sd_shadow_radius));
        int shadowColor = array.getColor(R.styleable.ShadowDrawable_sd_shadowColor, ShadowBuilder.defaultShadowColor);
        int shapeType = array.getInt(R.styleable.ShadowDrawable_sd_shapeType, 0);
        int shapeRadius = array.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shapeRadius, getDimenPixels(context, R.dimen.default_sd_shape_radius));
        int offsetX = array.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetX, 0);
        int offsetY = array.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetY, 0);
        int bgColor = array.getColor(R.styleable.ShadowDrawable_sd_bgColor, Color.WHITE);//背景色
        // -1 marks the second colour as absent; since -1 is also opaque white (0xFFFFFFFF), an
        // explicit white second colour takes the solid branch too.
        int seBgColor = array.getColor(R.styleable.ShadowDrawable_sd_secondBgColor, -1);
        // The TypedArray is recycled once every attribute has been read, before the builder runs.
        array.recycle();
        ShadowBuilder builder = new ShadowBuilder();
        builder.setShapeType(shapeType);
        builder.setShapeRadius(shapeRadius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setOffsetX(offsetX);
        builder.setOffsetY(offsetY);
        if (seBgColor != -1) {
            builder.setColors(new int[]{bgColor, seBgColor});
        } else {
            builder.setSolidColor(bgColor);
        }
        return builder.build();
    }

    /**
     * Resolves a dimension resource to whole pixels through the context's resources.
     */
    public static int getDimenPixels(Context context, int dimenId) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(dimenId);
    }

    @Override
    public void draw(Canvas canvas) {
        // When colors is null, fillPaint keeps its default paint colour.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // A new vertical gradient is built on each draw, running from the current shape
                // rectangle's top to its bottom; only colors[0] and colors[1] are used.
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.top,
                        bounds.left, bounds.bottom,
                        colors[0], colors[1],
                        Shader.TileMode.CLAMP));
            }
        }
        if (shapeType == 0) {
            // The shadow goes first so the fill is painted over it at the same position.
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, shadowPaint);
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, fillPaint);
        } else {
            // The circle takes the shorter side of the shape rectangle as its diameter, centred in
            // it: a 68 by 40 rectangle gives radius 20.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the shadow paint; the fill keeps its own colours.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Inset by the blur radius on each side and shifted against the offset. Example: bounds
        // 0,0,100,100 with shadowRadius 16, offsetX 0, offsetY 4 give 16,12,84,80; the shadow,
        // moved down 4 and blurred 16, then spans 0 to 100 vertically.
        bounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY,
                right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    /**
     * Collects shape and shadow settings with defaults of a rounded rectangle, radius 10, shadow
     * blur 16, no offset and one transparent fill colour, and passes them to the drawable's
     * constructor in build.
     */
    public static class ShadowBuilder {
        public static final int defaultShadowColor = Color.parseColor("#0d27347d");
        public int offsetX = 0;
        public int offsetY = 0;
        public int shapeType = 0;//0圆角矩形，1圆
        public int shapeRadius = 10;
        public int shadowColor = defaultShadowColor;
        public int shadowRadius = 16;
        public int[] colors;


        public ShadowBuilder() {
            offsetX = 0;
            offsetY = 0;
            // Starts with one transparent entry so setSolidColor can write index 0 without
            // allocating.
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shapeType, colors, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }


        /**
         * Writes into the current array, so after setColors it changes element 0 of the array that
         * was passed in.
         */
        public ShadowBuilder setSolidColor(int color) {
            colors[0] = color;
            return this;
        }

        /**
         * Keeps the caller's array itself; build hands the same reference to the drawable.
         */
        public ShadowBuilder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ShadowBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ShadowBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowBuilder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public ShadowBuilder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }


    }
}
