/*
 * Loads images scaled to a target size in a Fresco drawee view, and catches exceptions thrown
 * while drawing so they are only logged. Remote http/https URIs are rewritten through ImageUrls
 * with the target width and height, and local file URIs get Fresco ResizeOptions. The target size
 * comes from XML attributes in initAttributes, from the view's measured or layout size, or from
 * onSizeChanged when adjustSize is 2. setImageURI stores the URI and caller context so that
 * onSizeChanged can send the request again at the new size. adjustType chooses which ImageUrls
 * builder adjustUri uses.
 */
package com.quavatro.ingkee.fresco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quavatro.ingkee.common.R;

import i.p.c.l.image.ImageUrls;
import app.autotrack.log.Logger;

public class SafetySimpleDraweeView extends SimpleDraweeView {

    /**
     * Mode 0 turns resizing off, mode 1 uses fixed pixel sizes from attributes, and mode 2 follows
     * the view size. Without attributes the default of 2 stays.
     */
    public int adjustSize = 2;   /** SafetySimpleDraweeView_adjust_size : 0: OFF, 1:ON, 2:view size change */
    /**
     * In adjustUri, 1 uses the mode-scale URL, 2 uses the scale URL with &c=0 swapped for &c=1,
     * and any other value uses the plain scale URL.
     */
    public int adjustType = 0;  /** 0:位图, 1:模式, 2:位图+模式 **/
    /**
     * A value of zero or less means no target is known yet, and setImageURI then fills it from
     * getSize.
     */
    public int resizeWidth = -1;
    public int resizeHeight = -1;

    /**
     * The last caller context and URI given to setImageURI, kept so that a size change can reload
     * the same image.
     */
    public Object callerContext;
    public Uri imageUri;

    public SafetySimpleDraweeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SafetySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SafetySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Only the message of an exception from the drawee's draw is logged, so the failure does not
     * leave the view's draw pass.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    /**
     * Acts only when both new dimensions are positive and both differ from the old ones. For
     * example, 100x100 to 100x200 does nothing because the width did not change.
     * super.onSizeChanged runs in every case.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0 && w != oldw && h != oldh) {
            if (adjustSize == 2) {
                // Both dimensions must differ from the cached target before the image is requested
                // again.
                if (w != resizeWidth && h != resizeHeight) {
                    resizeWidth = w;
                    resizeHeight = h;

                    if (imageUri != null && ("http".equalsIgnoreCase(imageUri.getScheme())
                        || "https".equalsIgnoreCase(imageUri.getScheme()))) {
                        super.setImageURI(adjustUri(imageUri), callerContext);
                    } else if (imageUri != null && "file".equalsIgnoreCase(imageUri.getScheme())) {
                        // This file path drops the stored caller context, because setImageRequest
                        // is called with the request alone.
                        ResizeOptions resizeOptions = new ResizeOptions(resizeWidth, resizeHeight);
                        super.setImageRequest(
                            ImageRequestBuilder.newBuilderWithSource(imageUri)
                                .setResizeOptions(resizeOptions).build());
                    }
                }
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * A null attrs returns at once, so the one-argument constructor keeps adjustSize 2 and a
     * target of -1x-1.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        //默认使用 View 当前的尺寸
        if (adjustSize == 2) {
            // Seeds the target before attributes are read. The values can be zero or negative,
            // including the MATCH_PARENT or WRAP_CONTENT values from layout params, and later code
            // treats these as unknown.
            Size size = getSize();
            resizeWidth = size.getWidth();
            resizeHeight = size.getHeight();
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SafetySimpleDraweeView);
        try {
            //0: OFF, 1:ON, 2:view size change
            if (array.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size)) {
                int size = array.getInt(R.styleable.SafetySimpleDraweeView_adjust_size, 0);
                adjustSize = size;

                //按照给定像素调整图片大小
                if (size == 1) {
                    // Mode 1 needs both x and y as positive pixel sizes, or it falls back to 0.
                    // For example, adjust_size_x set with no adjust_size_y turns resizing off.
                    if (array.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size_x)
                        && array.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size_y)) {

                        resizeWidth = array.getDimensionPixelSize(
                            R.styleable.SafetySimpleDraweeView_adjust_size_x,
                            -1);
                        resizeHeight = array.getDimensionPixelSize(
                            R.styleable.SafetySimpleDraweeView_adjust_size_y,
                            -1);
                        if (resizeWidth <= 0 || resizeHeight <= 0) {
                            adjustSize = 0;
                        }
                    } else {
                        adjustSize = 0;
                    }
                } else if (size == 0) {
                    // Mode 0 clears any target seeded above.
                    resizeWidth = -1;
                    resizeHeight = -1;
                }
            }

            // Read even when adjust_size is absent. The default is 0, which gives the plain scale
            // URL.
            adjustType = array.getInt(R.styleable.SafetySimpleDraweeView_adjustType, 0);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading throws.
            array.recycle();
        }
    }

    /**
     * Prefers the measured size. If either measured side is zero or less, it takes both values
     * from the layout params, which may be negative constants. With no params it returns the
     * non-positive measured values.
     */
    private Size getSize() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            ViewGroup.LayoutParams param = getLayoutParams();
            if (param != null) {
                width = param.width;
                height = param.height;
            }
        }
        return new Size(width, height);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Skips the reload when the same URI is already loaded, resizing is on and no target size
        // is known.
        if (imageUri != null && imageUri.equals(uri) && isImageLoaded()
            && adjustSize != 0 && (resizeWidth <= 0 || resizeHeight <= 0)) {
            return;
        }

        if (adjustSize != 0 && (resizeWidth <= 0 || resizeHeight <= 0)) {
            Size size = getSize();
            resizeWidth = size.getWidth();
            resizeHeight = size.getHeight();
        }
        // The URI and context are stored before loading so that onSizeChanged can reuse them.
        imageUri = uri;
        this.callerContext = callerContext;

        String scheme = null;
        if (uri != null) {
            scheme = uri.getScheme();
        }

        //http/https 通过调整 URL 参数来调整尺寸
        if (adjustSize != 0 && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {

            // With no positive target, a remote URI is loaded unchanged rather than rewritten.
            if (resizeWidth > 0 && resizeHeight > 0) {
                Uri ret = adjustUri(uri);
                super.setImageURI(ret, callerContext);
            } else {
                super.setImageURI(uri, callerContext);
            }
        } else {
            // This branch uses the current getSize and not resizeWidth/resizeHeight, and it runs
            // even when adjustSize is 0. Null URIs and other schemes are passed through unchanged.
            Size size = getSize();

            //本地文件通过设置 ResizeOptions 来调整尺寸
            if ("file".equalsIgnoreCase(scheme) && size.getWidth() > 0 && size.getHeight() > 0) {
                ResizeOptions resizeOptions = new ResizeOptions(size.getWidth(), size.getHeight());
                super.setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build());
            } else {
                super.setImageURI(uri, callerContext);
            }
        }
    }

    /**
     * postInvalidate only asks for a redraw and does not resend the request, so a new type takes
     * effect on the next adjustUri call from setImageURI or a size change.
     */
    public void setAdjustType(int type) {
        if (adjustType == type) {
            return;
        }

        adjustType = type;

        postInvalidate();
    }

    /**
     * Null URIs and hosts matched by isWxLogoUri come back untouched. When the rebuilt string
     * equals the original, ignoring case, the original Uri object is returned instead of being
     * parsed again.
     */
    public final Uri adjustUri(Uri uri) {
        if (uri == null) {
            return uri;
        }

        if (isWxLogoUri(uri)) {
            return uri;
        }

        String oriUrl = uri.toString();
        String ret;
        if (adjustType == 1) {
            ret = ImageUrls.buildModeScaleUrl(oriUrl, resizeWidth, resizeHeight);
        } else {
            ret = ImageUrls.buildScaleUrlWithOptions(oriUrl, resizeWidth, resizeHeight, 80, 0);
            if (adjustType == 2) {
                // If the built URL has no &c=0, type 2 gives the same URL as type 0.
                ret = ret.replace("&c=0", "&c=1");
            }
        }

        if (oriUrl.equalsIgnoreCase(ret)) {
            return uri;
        }

        return Uri.parse(ret);
    }

    /**
     * True for a BitmapDrawable whose bitmap exists and is not recycled, or for a
     * ForwardingDrawable whose getCurrent drawable has a positive intrinsic width and height. Any
     * other drawable, or null, gives false.
     */
    public final boolean isImageLoaded() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return bitmap != null && !bitmap.isRecycled();
            } else if (drawable instanceof ForwardingDrawable) {
                drawable = drawable.getCurrent();
                return drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0;
            }
        }

        return false;
    }

    /**
     * An exact, case-sensitive host match. A URI with no host gives false, but uri itself must not
     * be null.
     */
    public final boolean isWxLogoUri(Uri uri) {
        return "thirdwx.qlogo.cn".equals(uri.getHost());
    }
}
