/*
 * An AppCompatTextView that adds no behavior: each constructor passes its arguments straight to
 * the superclass.
 */
package com.galleza.common.ui.xui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's themed AppCompatTextView.
 */
public class XUITextView extends AppCompatTextView {
    public XUITextView(Context context) {
        super(context);
    }

    public XUITextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is a theme attribute whose style gives default values that XML attributes
     * override.
     */
    public XUITextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
