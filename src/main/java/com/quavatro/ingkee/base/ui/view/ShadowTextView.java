package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text casts a soft shadow, so it stays readable over pictures.
 */
public class ShadowTextView extends AppCompatTextView {

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A shadow given in XML is kept. Otherwise the text gets a 2dp blur, shifted 1dp down, in
        // black at alpha 0x80 of 0xFF (about half).
        if (getShadowRadius() == 0f) {
            float density = getResources().getDisplayMetrics().density;
            setShadowLayer(2 * density, 0, density, Color.argb(0x80, 0, 0, 0));
        }
    }
}
