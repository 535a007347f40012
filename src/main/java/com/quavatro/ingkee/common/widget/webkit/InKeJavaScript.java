/*
 * Methods that page JavaScript can call through @JavascriptInterface, acting on the hosting
 * WebView and Context: going back in history, finishing the Activity, opening the system image
 * picker, and turning action strings into PayCallbackBase objects. The view and context are held
 * through SoftReference, so each method checks that the referent still exists and otherwise does
 * nothing. jsListener is supplied later through setJsListener and stays null until then; it is
 * handed to the factory for each action. Action handling hops threads: preparation runs on an io
 * thread and execution on the main thread.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ui.webview.ThirdPayListener;
import pay.callback.PayCallbackFactory;
import pay.callback.base.PayCallbackBase;
import app.autotrack.log.Logger;
import app.network.http.ErrorLoggingSubscriber;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InKeJavaScript {

    /**
     * Soft references can be cleared by the garbage collector, which is why every use re-checks
     * get() for null.
     */
    public SoftReference<WebView> webViewRef;
    public SoftReference<Context> contextRef;
    public ThirdPayListener jsListener;

    public InKeJavaScript(WebView webView, Context context) {
        this.webViewRef = new SoftReference<>(webView);
        this.contextRef = new SoftReference<>(context);
    }

    @JavascriptInterface
    public void getShareData(String title, String desc, String share_url) {
    }

    @JavascriptInterface
    public boolean goBackToBeforePage() {
        if (webViewRef == null || webViewRef.get() == null) {
            return false;
        }
        // Returns true to the page only when a back step actually happened; false means no history
        // or no view.
        if (webViewRef.get().canGoBack()) {
            webViewRef.get().goBack();
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void finish() {
        // Only an Activity can be finished; any other kind of context is ignored.
        if (contextRef != null && contextRef.get() != null
                && contextRef.get() instanceof Activity) {
            ((Activity) contextRef.get()).finish();
        }

    }

    @JavascriptInterface
    public void openGallery() {
        if (contextRef != null && contextRef.get() != null
                && contextRef.get() instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            ((Activity) contextRef.get()).startActivityForResult(intent, 4);
        }
    }

    @JavascriptInterface
    public void sendInkeNativeInfo(String action) {
        Logger.info("InkeJavaScript", "receive action: " + action);
        // The lock only covers building and subscribing the chain; the work itself runs later on
        // the io and main threads.
        synchronized (this) {


            // Example: an empty action is dropped by the first filter; a non-empty one is turned
            // into a callback on an io thread, dropped if the factory returns null, prepared on
            // that io thread, then executed on the main thread.
            Observable.just(action)
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String message) {
                            return !TextUtils.isEmpty(message);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, PayCallbackBase>() {
                        @Override
                        public PayCallbackBase call(String message) {
                            // A new factory is made per action, and jsListener is read at this
                            // moment, so it is null for actions handled before setJsListener.
                            return new PayCallbackFactory().create(message, jsListener);
                        }
                    })
                    .filter(new Func1<PayCallbackBase, Boolean>() {
                        @Override
                        public Boolean call(PayCallbackBase payCallbackBase) {
                            return payCallbackBase != null;
                        }
                    })
                    .doOnNext(new Action1<PayCallbackBase>() {
                        @Override
                        public void call(PayCallbackBase payCallbackBase) {
                            payCallbackBase.prepare();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorLoggingSubscriber<PayCallbackBase>() {
                        @Override
                        public void handleError() {

                        }

                        @Override
                        public void onNext(PayCallbackBase payCallbackBase) {
                            payCallbackBase.execute();
                        }
                    });
        }

    }

    /**
     * Called from InKeWebView.setJsListener, which forwards its own listener here.
     */
    public void setJsListener(ThirdPayListener jsListener) {
        this.jsListener = jsListener;
    }
}
