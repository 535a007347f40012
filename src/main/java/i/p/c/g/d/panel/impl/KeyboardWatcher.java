/*
 * Follows the root view's layout height to infer when the soft keyboard opens or closes, and
 * notifies the first PanelHost in the view tree. Each height report is compared with the last
 * accepted height. A large enough shrink calls show on the panel, and a large enough growth calls
 * hide when the panel reports it is showing and visible.
 */
package i.p.c.g.d.panel.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.display.ScreenUtil;
import i.p.c.g.d.panel.PanelHost;
import ui.keyboard.KeyboardUtils;

public class KeyboardWatcher {
    public int lastHeight;
    public final boolean translucent;
    public final int statusBarHeight;
    public PanelHost panel;
    public final View rootView;

    public KeyboardWatcher(View view) {
        this.lastHeight = -1;
        this.rootView = view;
        this.statusBarHeight = ScreenUtil.getStatusBarHeight(view.getContext());
        // The view's context is cast to Activity, so the watcher must be built from a view inside
        // an Activity.
        this.translucent = ScreenUtil.hasTranslucentStatus((android.app.Activity) view.getContext());
    }

    /**
     * Depth-first search that checks the given view itself first; the first match is cached and
     * returned on every later call.
     */
    public final PanelHost findPanel(final View rootView) {
        if (this.panel != null) {
            return this.panel;
        }
        if (rootView instanceof PanelHost) {
            this.panel = ((PanelHost) rootView);
            return this.panel;
        }
        if (rootView instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); ++i) {
                final PanelHost panel = this.findPanel(group.getChildAt(i));
                if (panel != null) {
                    this.panel = panel;
                    return panel;
                }
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onLayoutHeightChanged(int width, int height) {
        // With a translucent status bar and fitsSystemWindows, the height comes from the visible
        // window frame rather than the reported layout height.
        if (this.translucent && Build.VERSION.SDK_INT >= 16 && this.rootView.getFitsSystemWindows()) {
            final Rect rect = new Rect();
            this.rootView.getWindowVisibleDisplayFrame(rect);
            height = rect.bottom - rect.top;
        }
        if (height < 0) {
            return;
        }
        // The first valid report only sets the baseline.
        if (this.lastHeight < 0) {
            this.lastHeight = height;
            return;
        }
        final int heightDelta = this.lastHeight - height;
        if (heightDelta == 0) {
            return;
        }
        // A change equal to the status bar height is ignored and leaves the baseline unchanged.
        if (Math.abs(heightDelta) == this.statusBarHeight) {
            return;
        }
        this.lastHeight = height;
        final PanelHost panel = this.findPanel(this.rootView);
        if (panel == null) {
            return;
        }
        // The baseline is already updated, so a small change is absorbed. For example, 1800
        // followed by 1000 gives a delta of 800, which shows the panel if it exceeds the
        // threshold.
        if (Math.abs(heightDelta) < KeyboardUtils.getDip80(rootView.getContext())) {
            return;
        }
        if (heightDelta > 0) {
            panel.show();
            return;
        }
        if (panel.isShowing() && panel.isVisible()) {
            panel.hide();
        }
    }
}
