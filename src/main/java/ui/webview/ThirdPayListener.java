/*
 * Contract a WebView host implements to carry out JavaScript bridge requests: payment success and
 * billing availability, billing launch, login, sharing, action bar, right button and title
 * changes, closing the page and dequeuing history. JsBridgeHandlers mirrors most of these methods
 * as static methods that take the listener.
 */
package ui.webview;

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.IKJSBillingModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSShareModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptActionBarModel;

import ui.webview.bridge.model.RightButtonModel;
import ui.webview.bridge.model.TopTitleModel;

public interface ThirdPayListener {
    void thirdPaySuccess();

    void jsLogin(InkeJsLoginModel jsLoginModel);

    void shareUrl(InkeJSShareModel inkeJSShareModel);

    void setActionBar(InkeJavaScriptActionBarModel actionBarModel);

    void setRightButton(RightButtonModel button);

    void setTopTitle(TopTitleModel topTitleModel);

    void launchBilling(IKJSBillingModel billingModel);

    void isBillingEnable();

    void jsClosePage();

    void dequeueHistory();
}
