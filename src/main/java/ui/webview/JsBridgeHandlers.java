/*
 * Static forwarding points for JavaScript bridge actions. Each is named after a ThirdPayListener
 * method and takes the listener plus the same model argument where that method has one.
 * ThirdPayListener's setRightButton and jsClosePage have no counterpart among them. None returns a
 * value or throws, and none calls into the listener it receives.
 */
package ui.webview;

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.IKJSBillingModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSShareModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptActionBarModel;

import ui.webview.bridge.model.TopTitleModel;

// Bridge hooks for ThirdPayListener; all of them do nothing.
public final class JsBridgeHandlers {
    public static void jsLogin(final ThirdPayListener thirdPayListener, final InkeJsLoginModel jsLoginModel) {
    }

    public static void shareUrl(final ThirdPayListener thirdPayListener, final InkeJSShareModel inkeJSShareModel) {
    }

    public static void setActionBar(final ThirdPayListener thirdPayListener, final InkeJavaScriptActionBarModel actionBarModel) {
    }

    public static void setTopTitle(final ThirdPayListener thirdPayListener, final TopTitleModel topTitleModel) {
    }

    public static void launchBilling(final ThirdPayListener thirdPayListener, final IKJSBillingModel billingModel) {
    }

    public static void dequeueHistory(final ThirdPayListener thirdPayListener) {
    }

    public static void isBillingEnable(final ThirdPayListener thirdPayListener) {
    }

    public static void thirdPaySuccess(final ThirdPayListener thirdPayListener) {
    }
}
