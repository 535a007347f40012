package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout that inflates its subclass's layout into itself and then lets the subclass look
 * up its views.
 */
public abstract class CustomBaseViewLinear extends LinearLayout {

    protected Context context;

    public CustomBaseViewLinear(Context context) {
        this(context, null);
    }

    public CustomBaseViewLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the layout becomes children of this view.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Both abstract methods run from the base constructor, before the subclass's field
        // initialisers, so they must not rely on those fields.
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
