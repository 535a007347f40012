/*
 * A root LinearLayout that reports the size it is offered to a KeyboardWatcher on every measure
 * pass, then measures normally. Each constructor builds the watcher with this view, so it is ready
 * before the first onMeasure.
 */
package com.quavatro.ingkee.common.widget.keyboard.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import i.p.c.g.d.panel.impl.KeyboardWatcher;

/**
 * Root LinearLayout that reports its measured size to RootHelper before measuring.
 */
public class KPSwitchRootLinearLayout extends LinearLayout {

    public KeyboardWatcher rootHelper;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public final void initHelper() {
        rootHelper = new KeyboardWatcher(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize strips the mode bits, so the raw size is reported whatever the mode; under
        // UNSPECIFIED it may be 0.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Called before super.onMeasure, so the watcher sees the new height before this layout's
        // children are measured in this pass.
        rootHelper.onLayoutHeightChanged(wSize, hSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
