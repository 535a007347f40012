/*
 * Plays video in a view whose measured size follows the clip's aspect ratio. setVideoPath reads
 * the frame width and height from the file's metadata into videoWidth and videoHeight, and
 * onMeasure uses them to fit the video inside the space the parent offers. Until a size has been
 * read, both stay at 1 and measurement falls back to VideoView's own. All touches are swallowed.
 */
package com.galleza.moca.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * A {@link VideoView} that measures itself to the aspect ratio of the video read
 * from the path it is given, and consumes all touch events.
 */
public class AutoSizeVideoView extends VideoView {

    /**
     * Result of the last onMeasure pass; each of its four branches assigns both values.
     */
    public int measuredWidth = 480;
    public int measuredHeight = 480;

    /**
     * The 1x1 pair marks an unknown video size; onMeasure tests for exactly this pair.
     */
    public int videoWidth = 1, videoHeight = 1;

    public AutoSizeVideoView(Context context) {
        super(context);
    }

    public AutoSizeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Gives the spec size for AT_MOST and EXACTLY, and 0 when UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        if (height > width) {
            if (videoHeight > videoWidth) {
                measuredHeight = height;
                measuredWidth = width;
            }
            else {
                measuredWidth = width;
                // A landscape or square video in a tall box takes the full width and a scaled
                // height, e.g. a 1080x1920 box and a 1920x1080 video give 1080x607.
                measuredHeight = (int) (((float) videoHeight / (float) videoWidth) * width);
            }
        }
        else {
            if (videoHeight > videoWidth) {
                measuredHeight = height;
                // A portrait video in a wide or square box takes the full height and a scaled
                // width, e.g. a 1920x1080 box and a 720x1280 video give 607x1080.
                measuredWidth = (int) (((float) videoWidth / (float) videoHeight) * height);
            }
            else {
                measuredWidth = width;
                measuredHeight = height;
            }
        }

        // Video size still unknown: use the default measurement
        if (videoHeight == videoWidth && videoHeight == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        final String height;
        final String width;
        try {
            retr.setDataSource(path);
            height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
        catch (RuntimeException e) {
            // Unreadable or unsupported file: keep the previous video size; the player reports the error
            return;
        }
        finally {
            try {
                retr.release();
            }
            catch (Exception e) {
                // Nothing more to free
            }
        }
        try {
            // extractMetadata returns null when the key is absent, and parseInt(null) throws
            // NumberFormatException, which lands in the catch below.
            videoHeight = Integer.parseInt(height);
            videoWidth = Integer.parseInt(width);
        }
        catch (NumberFormatException nfe) {
            // Keep the previous video size
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true without calling super, so VideoView's own touch handling never runs and the
        // events stop here.
        return true;
    }


}
