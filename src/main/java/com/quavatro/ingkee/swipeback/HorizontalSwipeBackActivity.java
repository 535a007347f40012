package com.quavatro.ingkee.swipeback;

import android.view.MotionEvent;

import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity;

/**
 * An activity that closes when the user swipes right from its left edge: a gesture that starts in
 * the left tenth of the window and ends at least a third of the width to the right, moving more
 * sideways than up or down.
 */
public class HorizontalSwipeBackActivity extends IngKeeBaseActivity {

    private float downX = -1f;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a gesture that did not start in the left tenth; with width 1080 the
                // start needs x at most 108.
                downX = ev.getX() <= width / 10f ? ev.getX() : -1f;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Width is 0 before layout, so no swipe counts then.
                if (downX >= 0f && width > 0) {
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    downX = -1f;
                    // With width 1080 this needs dx of at least 360 and a vertical drift under
                    // half of dx; the up is consumed, so views never get it.
                    if (dx >= width / 3f && dy < dx / 2f) {
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture must not count on a later up.
                downX = -1f;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
