/*
 * Reacts to page navigation in a WebView and passes the results to a WebViewCallback host. Page
 * start and page finish toggle the loading state and report the URL for sharing, and a load error
 * hides loading. For a HomePageWebCallback host, a back=homepage query parameter also tells it
 * whether to return home. shouldOverrideUrlLoading dials tel: links, routes registered app links
 * through RouterComponent from an Activity context, and lets WebView load everything else.
 * setNeedClearHistory arms a one-time history wipe that runs at the next visited-history update.
 */
package ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.urlcheck.UrlUtil;
import app.util2.WebViewUtil;
import app.autotrack.log.Logger;

import com.galleza.moca.RouterComponent;

import java.lang.ref.SoftReference;

public class WebNavigationClient extends WebViewClient {

    public SoftReference<WebViewCallback> callbackRef;
    public SoftReference<Context> contextRef;
    public boolean clearHistoryPending;

    public WebNavigationClient(Context context, WebViewCallback callback, String defaultBrowser) {
        contextRef = new SoftReference<Context>(context);
        callbackRef = new SoftReference<>(callback);
    }

    private void handleHomePageProtocol(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri.isOpaque()) {
                return;
            }
            String back = uri.getQueryParameter("back");
            if ("homepage".equalsIgnoreCase(back)) {
                ((HomePageWebCallback) callbackRef.get()).onNeedBackHomePage(true);
            } else {
                ((HomePageWebCallback) callbackRef.get()).onNeedBackHomePage(false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is cleared first, so the wipe runs once, just after the newly visited page
        // enters history; that page is kept as the current entry.
        if (clearHistoryPending) {
            clearHistoryPending = false;
            view.clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("onPageFinished>>url" + url + "\n view.canGoBack()=" + view.canGoBack() + " view.canGoBackOrForward(1)=" + view.canGoBackOrForward(1));
        super.onPageFinished(view, url);
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onHideLoading();
            callback.onLoadShareUrl(url);
            callback.onShowCloseBtn();
            if (callback instanceof HomePageWebCallback) {
                handleHomePageProtocol(url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Runs before every page load, ahead of any host callback.
        WebViewUtil.removeUnsafeJsInterfaces(view);
        
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onStartLoading();
            callback.onLoadShareUrl(url);
            if (callback instanceof HomePageWebCallback) {
                // Both page start and page finish run this check, so the host hears the home-page
                // decision twice for one load.
                handleHomePageProtocol(url);
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    /**
     * Arms the one-time wipe consumed in doUpdateVisitedHistory; passing false disarms a pending
     * one.
     */
    public void setNeedClearHistory(boolean needClear) {
        this.clearHistoryPending = needClear;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the app took the URL and WebView does not load it; the super calls
        // return false and let WebView load it. tel: needs a live context. URLs with no scheme and
        // HTTP URLs load in place, and an HTTP URL first makes the host reset its title bar.
        // Registered router links need an Activity context.
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
            if (contextRef != null && contextRef.get() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                contextRef.get().startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else if (TextUtils.isEmpty(Uri.parse(url).getScheme())) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            if (UrlUtil.isHttpUrl(url)) {
                WebViewCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onInitTitleBar();
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else if (RouterComponent.Companion.isRegistered(url)) {
                Context context = contextRef.get();
                if (context instanceof Activity) {
                    RouterComponent.Companion.routeToLink((Activity) context, url, false);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

}
