/*
 * A RecyclerView that takes horizontal drags away from its parent while it holds items.
 * ACTION_DOWN records the start point. Each ACTION_MOVE compares the distance moved on each axis
 * with the touch slop. When a move is mostly horizontal and the list can still scroll right, it
 * blocks parent interception and claims the gesture. ACTION_UP and ACTION_CANCEL let the parent
 * intercept again.
 */
package com.quavatro.ingkee.base.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * startX, startY and isDragging are set on each ACTION_DOWN and read by the later MOVE events
     * of the same gesture. touchSlop is fetched once in every constructor.
     */
    public float startX;
    public float startY;
    public int touchSlop;
    public boolean isDragging = false;

    public HorizontalRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = true;
                    startX = ev.getX();
                    startY = ev.getY();
                    // Each new gesture first resets the parent so that it may intercept again.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isDragging) {
                        final int dX = (int) Math.abs(ev.getX() - startX);
                        final int dY = (int) Math.abs(ev.getY() - startY);
                        // Example with touchSlop 8: dX 20 and dY 15 counts as horizontal; dX 20
                        // and dY 25 does not; dX 6 is below the slop whatever dY is. A tie such as
                        // dX 12 and dY 12 counts as horizontal.
                        boolean needHorizontalEvent = dX > touchSlop && dX >= dY;
                        if (needHorizontalEvent) {
                            //Right
                            int horizontalDirection = 1;
                            // When the list is already at its right end, the move is not claimed
                            // and the parent may still intercept it.
                            if (canScrollHorizontally(horizontalDirection)) {
                                //父viewScrollview 不让拦截事件
                                parent.requestDisallowInterceptTouchEvent(true);
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
        // With no adapter or an empty one, the parent is allowed to intercept on every event.
        parent.requestDisallowInterceptTouchEvent(false);
        // This path returns the interception result.
        return super.onInterceptTouchEvent(ev);
    }
}
