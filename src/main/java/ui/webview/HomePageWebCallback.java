/*
 * WebViewCallback plus a home-page hook, which WebNavigationClient drives from a back query
 * parameter.
 */
package ui.webview;

public interface HomePageWebCallback extends ui.webview.WebViewCallback {

    /**
     * 通知页面回到首页
     */
    void onNeedBackHomePage(boolean back);

}
