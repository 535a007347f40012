/*
 * Shows video in a TextureView that sizes itself to the video's aspect ratio. Each setter stores
 * its value and posts requestLayout. onMeasure then swaps the specs for quarter-turn rotations and
 * picks a size that either crops (widthBase true) or fits (false) the video; in crop mode it also
 * shifts the content to centre it in the offered space. getSurface lazily wraps the SurfaceTexture
 * in a Surface that releaseSurface frees.
 */
package com.galleza.moca.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class TextureRenderView extends TextureView {
    public int videoWidth;
    public int videoHeight;
    /**
     * -1 means no rotation has been set; only 90 and 270 make onMeasure swap the specs.
     */
    public int videoRotation = -1;
    public Surface surface = null;
    // true: fill the view and crop the video, false: fit the video inside the view
    public boolean widthBase = true;

    public TextureRenderView(Context context) {
        super(context);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shifts a videoWidth by videoHeight image so it is centred on a measuredWidth by
     * measuredHeight area. For a 1080 by 1920 area and a 3413 by 1920 image, x moves by -1166.5
     * and y by 0; equal sizes give no shift.
     */
    public void translateToCenter(int measuredWidth, int measuredHeight, int videoWidth, int videoHeight) {
        Matrix matrix = new Matrix();
        this.getTransform(matrix);
// 平移到屏幕中心
        matrix.setTranslate(-(videoWidth - measuredWidth) / 2f, -(videoHeight - measuredHeight) / 2f);
        this.setTransform(matrix);
    }

    public final void init(Context context) {
        this.setOpaque(false);
    }

    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // post queues the relayout on the view's UI thread, so this setter and the others below
        // can be called from any thread.
        post(this::requestLayout);
    }

    /**
     * Returns null until the SurfaceTexture exists. After that it reuses one Surface until
     * releaseSurface clears it, and the next call wraps the texture again.
     */
    public Surface getSurface() {
        if (getSurfaceTexture() == null) {
            return null;
        }
        if (surface == null) {
            surface = new Surface(getSurfaceTexture());
        }

        return surface;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec_ = widthMeasureSpec;
        int heightMeasureSpec_ = heightMeasureSpec;
        // setVideoRotation also rotates the view, so for 90 or 270 degrees the unrotated width
        // must fit the parent's height, and the reverse.
        if (this.videoRotation == 90 || this.videoRotation == 270) {
            int tempSpec = widthMeasureSpec_;
            widthMeasureSpec_ = heightMeasureSpec_;
            heightMeasureSpec_ = tempSpec;
        }

        // getDefaultSize gives the spec size for EXACTLY and AT_MOST, and the video size for
        // UNSPECIFIED. These values are kept as defaultWidth and defaultHeight for the centring
        // step.
        int width = TextureRenderView.getDefaultSize(this.videoWidth, widthMeasureSpec_);
        int height = TextureRenderView.getDefaultSize(this.videoHeight, heightMeasureSpec_);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int defaultWidth = width;
            int defaultHeight = height;
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec_);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec_);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec_);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec_);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                if (this.widthBase) {

                    // Compares aspect ratios by cross-multiplying. With specs 1080x1920 and a
                    // 1280x720 video, 1280*1920 exceeds 1080*720, so height becomes 1920 and width
                    // 3413, wider than the view, which crops the sides. Equal ratios keep the spec
                    // sizes.
                    if (this.videoWidth * heightSpecSize < widthSpecSize * this.videoHeight) {
                        width = widthSpecSize;
                        height = this.videoHeight * widthSpecSize / this.videoWidth;
                    } else if (this.videoWidth * heightSpecSize > widthSpecSize * this.videoHeight) {
                        height = heightSpecSize;
                        width = this.videoWidth * heightSpecSize / this.videoHeight;
                    }

                } else {

                    // Fit mode picks the other side: for the same numbers, width stays 1080 and
                    // height becomes 720*1080/1280 = 607, leaving empty bands.
                    if (this.videoWidth * heightSpecSize < widthSpecSize * this.videoHeight) {
                        height = heightSpecSize;
                        width = this.videoWidth * heightSpecSize / this.videoHeight;
                    } else if (this.videoWidth * heightSpecSize > widthSpecSize * this.videoHeight) {
                        width = widthSpecSize;
                        height = this.videoHeight * widthSpecSize / this.videoWidth;
                    }


                }


            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // For example, 1080 wide with a 1280x720 video gives a height of 607, which is cut
                // to the AT_MOST limit if that is smaller.
                height = this.videoHeight * widthSpecSize / this.videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = this.videoWidth * heightSpecSize / this.videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = this.videoWidth;
                height = this.videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    // Height is shrunk first, then width, and each time the other side is
                    // recomputed from the video ratio, so both limits end up honoured.
                    width = height * this.videoWidth / this.videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * this.videoHeight / this.videoWidth;
                }
            }


            if (this.widthBase) {
                // Centring happens only when the offered area is portrait; otherwise the
                // equal-size call resets the shift to zero. A zero defaultHeight gives a float
                // Infinity or NaN, which fails the test rather than throwing.
                if (1f * defaultWidth / defaultHeight < 1) {
                    translateToCenter(defaultWidth, defaultHeight, width, height);

                } else {
                    translateToCenter(defaultWidth, defaultHeight, defaultWidth, defaultHeight);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoRotation(int degree) {
        this.videoRotation = degree;
        TextureRenderView.this.setRotation(degree);
        this.post(this::requestLayout);
    }

    public void setWidthBase(boolean widthBase) {
        this.widthBase = widthBase;
        this.post(this::requestLayout);
    }

}
