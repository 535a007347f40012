/*
 * Host hooks the web clients call for page progress, title, loading state, share URL, title bar,
 * close button and finishing.
 */
package ui.webview;

public interface WebViewCallback {

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);

    void onHideLoading();

    void onStartLoading();

    void onShowCloseBtn();

    void onLoadShareUrl(String url);

    void onInitTitleBar();

    void onFinish();
}
