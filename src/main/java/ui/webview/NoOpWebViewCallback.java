/*
 * Implements every WebViewCallback and HomePageWebCallback method with an empty body, giving the
 * web clients a callback that ignores all page events.
 */
package ui.webview;

public class NoOpWebViewCallback implements HomePageWebCallback {

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onShowCloseBtn() {
    }

    @Override
    public void onLoadShareUrl(String url) {
    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNeedBackHomePage(boolean back) {
    }
}
