package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout that casts a shadow around its outline (its elevation).
 */
public class ShadowConstraintLayout extends ConstraintLayout {

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An elevation set in XML is kept. Only a zero elevation gets the 4dp default, e.g. 8 px
        // at density 2.
        if (getElevation() == 0f) {
            setElevation(4 * getResources().getDisplayMetrics().density);
        }
    }
}
