/*
 * Removes three named JavaScript interfaces from a WebView on API levels 11 through 16 and does
 * nothing on others.
 */
package app.util2;

import android.os.Build;
import android.webkit.WebView;

public class WebViewUtil {

    public static void removeUnsafeJsInterfaces(WebView webView) {
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.HONEYCOMB && api < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }
}
