/*
 * Dims a button by its state. setPressed and setEnabled first let the superclass record the state,
 * then pass it to an AlphaStateListener that applies the matching alpha.
 */
package com.galleza.common.ui.xui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.ui.alpha.AlphaStateListener;
import app.ui.alpha.impl.ViewAlphaController;

/**
 * A button that dims while pressed or disabled, with the alphas the theme gives (ViewAlphaController).
 */
public class XUIButton extends AppCompatButton {
    private AlphaStateListener alphaController;

    public XUIButton(Context context) {
        super(context);
    }

    public XUIButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XUIButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field has no initializer, so the first setPressed or setEnabled call creates the
     * controller and later calls reuse it.
     */
    private AlphaStateListener alpha() {
        if (alphaController == null) {
            alphaController = new ViewAlphaController(this);
        }
        return alphaController;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The superclass call comes first so the state is set before the alpha follows it.
        super.setPressed(pressed);
        alpha().applyPressedState(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        alpha().applyEnabledState(this, enabled);
    }
}
