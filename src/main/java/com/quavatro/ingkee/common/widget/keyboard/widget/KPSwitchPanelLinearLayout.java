/*
 * A LinearLayout acting as a PanelHost that forwards visibility queries, show, measuring and
 * visibility changes to a PanelViewHelper built from this view and its XML attributes. Each
 * constructor creates that helper, so it exists before any override uses it. onMeasure lets the
 * helper rewrite both measure specs before normal LinearLayout measuring, and setVisibility lets
 * the helper take over the change.
 */
package com.quavatro.ingkee.common.widget.keyboard.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import i.p.c.g.d.panel.PanelHost;
import i.p.c.g.d.panel.impl.PanelViewHelper;

/**
 * LinearLayout that hosts the switchable panel; visibility and size are driven by PanelHelper.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements PanelHost {

    /**
     * Set only by initPanel; every override dereferences it without a null check.
     */
    public PanelViewHelper panelHelper;

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
        initPanel(null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initPanel(attrs);
    }

    public final void initPanel(AttributeSet attrs) {
        panelHelper = new PanelViewHelper(this, attrs);
    }


    @Override
    public boolean isVisible() {
        return panelHelper.isVisible();
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHelper.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] arr = panelHelper.measure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns the specs to use, with index 0 as the width spec and index 1 as the
        // height spec.
        super.onMeasure(arr[0], arr[1]);
    }


    @Override
    public boolean isShowing() {
        return panelHelper.isShowing();
    }

    @Override
    public void show() {
        panelHelper.show();
    }

    @Override
    public void setVisibility(int visibility) {
        // A true result means the helper has handled the request, so the view's own visibility is
        // left as it was; otherwise the normal path applies.
        if (panelHelper.updateVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void hide() {
        super.setVisibility(VISIBLE);
    }
}
