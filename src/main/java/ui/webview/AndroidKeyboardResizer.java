/*
 * Shrinks an activity's content view to the part of the window that stays visible while the soft
 * keyboard is up, and restores full height when it goes away. attach builds an instance that
 * registers a global layout listener on the first child of android.R.id.content. Each layout pass
 * calls adjustContentHeight, which compares the visible frame's bottom with the last value seen.
 * It rewrites the child's layout height and requests a new layout only when that bottom has
 * changed.
 */
package ui.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * This class assists the keyboard to shrink the content view when it's full screen.
 */
public class AndroidKeyboardResizer {

    public static void attach(Activity activity) {
        new AndroidKeyboardResizer(activity);
    }

    public View contentView;
    public int lastVisibleBottom;
    public FrameLayout.LayoutParams contentLayoutParams;

    public AndroidKeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLayout(AndroidKeyboardResizer.this);
            }

        });
        // The cast requires the first child's parent to be a FrameLayout, which
        // android.R.id.content is.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final int getVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public static void refreshLayout(AndroidKeyboardResizer resizer) {
        resizer.adjustContentHeight();
    }

    public final void adjustContentHeight() {
        int currentVisibleBottom = getVisibleBottom();
        if (currentVisibleBottom != lastVisibleBottom) {
            // offset is the height hidden below the visible frame; e.g. root 2000 and visible
            // bottom 1200 give offset 800, above 500, so the height becomes 1200, while bottom
            // 1900 gives 100 and restores MATCH_PARENT.
            int offset = contentView.getRootView().getHeight() - currentVisibleBottom;
            if (offset > (contentView.getRootView().getHeight() / 4)) { // if more than 1/4,
                // consider it as keyboard
                contentLayoutParams.height = contentView.getRootView().getHeight() - offset;
            } else {
                contentLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

            }
            contentView.requestLayout();
            // Recording the bottom makes the layout pass triggered by requestLayout see no change,
            // so it does not resize again for the same frame.
            lastVisibleBottom = currentVisibleBottom;
        }
    }
}
