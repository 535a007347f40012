// Stand-in for Fresco's zoomable sample tap listener (not served by any registry): a double tap
// zooms the view in, or back out when it is already zoomed.
package com.facebook.zoom.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView view;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.setZoom(view.getScaleX() > 1f ? 1f : 2f);
        return true;
    }
}
