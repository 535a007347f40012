/*
 * Draws a vertical wheel of items and lets a drag move the selection. Five rows are shown: the
 * current item in the middle and up to two neighbours on each side. While the finger moves, the
 * position is only previewed and redrawn. On release or cancel, the final position goes through
 * `setCurrentPosition`. That method calls `onWheelSelected`, which subclasses override to report
 * the stop, only when the position differs from where the drag began.
 */
package com.quavatro.ingkee.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the item at the current position is drawn in the middle, larger, with its
 * neighbours above and below; dragging turns the wheel one item per row height, and the listener
 * hears the item the wheel stops on.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    /**
     * With two rows on each side of the centre, the view shows 2*2+1 = 5 rows, and each row is one
     * fifth of the height.
     */
    private static final int HALF_VISIBLE = 2;

    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangeListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<T> dataList) {
        // The list is copied, so later changes to the caller's list do not reach the wheel. A null
        // list becomes empty.
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        // Keeps the position inside the new list. For example, position 10 with a 4-item list
        // becomes 3. An empty list gives max(0, -1) = 0.
        currentPosition = Math.max(0, Math.min(currentPosition, this.dataList.size() - 1));
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /** Moves the wheel to position (kept within the items); the listener hears the new item. */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped rather than rejected. For example, -5 becomes 0, and
        // 99 with 12 items becomes 11.
        int target = Math.max(0, Math.min(position, dataList.size() - 1));
        // The listener fires only on a real change. Setting the current position again is silent.
        boolean changed = target != currentPosition;
        currentPosition = target;
        invalidate();
        if (changed) {
            onWheelSelected(dataList.get(target), target);
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    /** Called with the item the wheel stops on. */
    protected void onWheelSelected(T item, int position) {
        if (listener != null) {
            listener.onWheelSelected(item, position);
        }
    }

    /** The text shown for an item. */
    protected String format(T item) {
        return String.valueOf(item);
    }

    private float rowHeight() {
        // A 500 px tall view gives 100 px rows. Before layout the height is 0, and the floor of 1
        // keeps the touch maths from dividing by zero.
        return Math.max(1f, getHeight() / (2f * HALF_VISIBLE + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int offset = -HALF_VISIBLE; offset <= HALF_VISIBLE; offset++) {
            int index = currentPosition + offset;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            boolean selected = offset == 0;
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            // The middle item's text is 70% of the row height and its neighbours are 55%. With a
            // 100 px row that is 70 px and 55 px.
            paint.setTextSize(row * (selected ? 0.7f : 0.55f));
            // Each row sits `offset * row` from the vertical centre. Adding a third of the text
            // size lowers the baseline so the glyphs look centred on that row line.
            float y = getHeight() / 2f + offset * row + paint.getTextSize() / 3f;
            canvas.drawText(format(dataList.get(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging up gives positive steps, which move to later items. For example, a 250
                // px upward drag with 100 px rows gives round(2.5) = 3 steps.
                int steps = Math.round((downY - event.getY()) / rowHeight());
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!dataList.isEmpty()) {
                        // A move only previews the position and redraws. No listener is called
                        // until the finger lifts or the gesture is cancelled.
                        currentPosition = Math.max(0, Math.min(downPosition + steps, dataList.size() - 1));
                        invalidate();
                    }
                    return true;
                }
                // The position is reset to where the drag began, so that `setCurrentPosition`
                // compares against the start. The listener then fires only if the final item
                // differs from the starting one.
                currentPosition = downPosition;
                setCurrentPosition(downPosition + steps, false);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // On cancel, the last previewed position is kept. The position is rewound first so
                // that the listener still hears it if it differs from the start.
                int settled = currentPosition;
                currentPosition = downPosition;
                setCurrentPosition(settled, false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
