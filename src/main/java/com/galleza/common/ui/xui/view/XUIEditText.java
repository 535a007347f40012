/*
 * An AppCompatEditText that adds no behavior: each constructor passes its arguments straight to
 * the superclass.
 */
package com.galleza.common.ui.xui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's themed AppCompatEditText.
 */
public class XUIEditText extends AppCompatEditText {
    public XUIEditText(Context context) {
        super(context);
    }

    public XUIEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is a theme attribute whose style gives default values that XML attributes
     * override.
     */
    public XUIEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
