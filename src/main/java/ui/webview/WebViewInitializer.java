package ui.webview;

import android.app.Activity;

/**
 * Prepares a web page's activity once its content view is set: the page is shown full screen, so
 * the keyboard has to shrink the content (AndroidKeyboardResizer) for input fields to stay visible.
 */
public final class WebViewInitializer {

    /**
     * Static use only.
     */
    private WebViewInitializer() {
    }

    public static void init(Activity activity) {
        // The content view must already be set before this is called.
        AndroidKeyboardResizer.attach(activity);
    }
}
