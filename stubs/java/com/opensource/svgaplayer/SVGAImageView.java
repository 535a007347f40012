package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the SVGA player's animation view (the SVGA library is not served, and its renderer
 * is not rebuilt): an image view that shows whatever image it is given, without animating.
 */
public class SVGAImageView extends AppCompatImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SVGAVideoEntity videoItem;

    /** Holds the animation it is given (the SVGA loader hands it its decoded movie). */
    public void setVideoItem(@Nullable SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** No renderer here: the view keeps showing its image. */
    public void startAnimation() {
    }

    /** No renderer here: moving to a frame (and playing on from it) leaves the image as it is. */
    public void stepToPercentage(double percentage, boolean andPlay) {
    }
}
