/*
 * Implements PanelHost for a panel view and decides how that view is measured. show sets the
 * hidden flag, which makes the next measure set the view to GONE with zero size, and an
 * updateVisibility call with VISIBLE clears that flag again. hide always throws and tells callers
 * to make the view visible directly.
 */
package i.p.c.g.d.panel.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quavatro.ingkee.common.R;

import i.p.c.g.d.panel.PanelHost;

public class PanelViewHelper implements PanelHost {

    public final View view;
    public boolean keyboardShowing;
    public boolean hidden = false;
    public boolean ignoreRecommendHeight;
    /**
     * Reused output buffer: measure returns this same array each time, so callers must read it
     * before the next call.
     */
    public final int[] measureSpecs;

    public PanelViewHelper(final View view, final AttributeSet attrs) {
        this.measureSpecs = new int[2];
        this.keyboardShowing = false;
        this.view = view;
        if (attrs != null) {
            final Context context = view.getContext();
            TypedArray a = null;
            try {
                // Reads ignore_recommend_height from the XML attributes with a default of false;
                // the TypedArray is recycled in finally even if reading throws.
                a = context.obtainStyledAttributes(attrs,
                        R.styleable.KPSwitchPanelLayout);
                ignoreRecommendHeight = a
                        .getBoolean(R.styleable.KPSwitchPanelLayout_ignore_recommend_height,
                                false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        return this.keyboardShowing;
    }

    @Override
    public void show() {
        this.hidden = true;
    }

    @Override
    public void hide() {
        throw new IllegalAccessError(
                "You can't invoke handle show in handler, please instead of handling in the panel "
                        + "layout, maybe just need invoke super.setVisibility(View.VISIBLE)");
    }

    /**
     * Returns true when the requested visibility matches the current one, or when VISIBLE is
     * requested while the keyboard flag is set; otherwise it returns false.
     */
    public boolean updateVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            this.hidden = false;
        }
        if (visibility == this.view.getVisibility()) {
            return true;
        }
        if (this.isShowing() && visibility == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        this.ignoreRecommendHeight = ignoreRecommendHeight;
    }

    public void onPanelToggled(final boolean showing) {
    }

    public int[] measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        if (this.hidden) {
            this.view.setVisibility(View.GONE);
            // Forcing both specs to exactly 0 keeps the collapsed view from taking space in this
            // measure pass as well.
            width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        this.measureSpecs[0] = width;
        this.measureSpecs[1] = height;
        return this.measureSpecs;
    }

    @Override
    public boolean isVisible() {
        return !this.hidden;
    }
}
