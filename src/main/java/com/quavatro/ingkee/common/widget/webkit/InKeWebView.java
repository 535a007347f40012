/*
 * A WebView that configures itself during construction. It is built on a context derived through
 * getConfigContext, then setupWebView sets scrolling, settings, a JavaScript bridge, the user
 * agent, storage paths and, on listed devices, a software layer. configureSettings restricts
 * file-URL access and sets mixed-content and dark-mode options, partly through reflection so
 * missing methods only print a stack trace. setOverScrollMode and loadUrl catch and log failures
 * instead of throwing. setJsListener stores the listener and forwards it to jsInterface.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.autotrack.framework.base.device.DeviceFlags;
import app.util2.WebViewUtil;
import ui.webview.ThirdPayListener;
import app.autotrack.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InKeWebView extends WebView {

    public InKeJavaScript jsInterface;
    public ThirdPayListener jsListener;

    public InKeWebView(Context context) {
        // Routes through the two-argument constructor so the configuration context and
        // setupWebView apply here too.
        this(context, null);
    }

    /**
     * Static because it is evaluated as a super() argument, before the instance exists; on API 21
     * and above the WebView gets a context built from a default Configuration instead of the
     * caller's.
     */
    public static Context getConfigContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    public InKeWebView(Context context, AttributeSet attrs) {
        super(getConfigContext(context), attrs);
        setupWebView();
    }

    public InKeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getConfigContext(context), attrs, defStyle);
        setupWebView();
    }

    // 判断是否有硬件加速问题
    public static boolean isBuggyWebViewDevice() {
        // Both conditions must hold: a model containing "GT-I95" and the manufacturer string
        // exactly "samsung".
        final boolean isBuggySamsung = (Build.MODEL != null && Build.MODEL.contains("GT-I95"))
                && (Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung"));
        final boolean isBuggyJBDevice = (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2);
        final boolean isBuggyLollipop = (Build.VERSION.SDK_INT == 22);

        // Example: a GT-I95 Samsung on API 18 gives true; any device on API 22 gives true; the
        // same Samsung on API 19 gives false.
        if ((isBuggySamsung && isBuggyJBDevice) || isBuggyLollipop) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void configureSettings(WebSettings mWebSettings) {
        // The outer catch keeps any settings failure from aborting setupWebView.
        try {
            if (android.os.Build.VERSION.SDK_INT >=
                    android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mWebSettings.setAllowUniversalAccessFromFileURLs(false);
                mWebSettings.setAllowFileAccessFromFileURLs(false);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Each reflective block has its own try, so a failure in one does not skip the ones
            // after it; on API levels lacking the method, NoSuchMethodException is printed and the
            // code moves on.
            try {
                Method method = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (method != null) {
                    method.invoke(mWebSettings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Greater than P means API 29 and above; the argument 0 is the value of
            // WebSettings.FORCE_DARK_OFF.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                try {
                    Method method = WebSettings.class.getMethod("setForceDark", int.class);
                    if (method != null) {
                        method.invoke(mWebSettings, 0);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // Repeats the file-URL restrictions reflectively, so they are attempted even below
            // Jelly Bean, where the direct calls above are skipped.
            try {
                Method method = WebSettings.class.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            try {
                Method method = WebSettings.class.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setMapTrackballToArrowKeys(false);    // use trackball directly

        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings s = getSettings();

        // Lets page media start playing without a user tap.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setBuiltInZoomControls(true);
        s.setJavaScriptEnabled(true);
        // Pages are always loaded from the network, never from the HTTP cache.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Built with this view and its context; setJsListener later forwards the listener to it.
        jsInterface = new InKeJavaScript(this, getContext());
        InsideJavaScript iJS = new InsideJavaScript(this);
        // The page reaches iJS under the name returned by getBridge.
        addJavascriptInterface(iJS, iJS.getBridge());
        WebViewUtil.removeUnsafeJsInterfaces(this);

        // Appends a space and the client version to the default user agent, so pages and servers
        // can read it from the request.
        s.setUserAgentString(s.getUserAgentString() + " " + InkeConfig.getClientVersion());

        // Zoom controls are shown only when the device has no multi-touch support
        PackageManager pm = getContext().getPackageManager();
        boolean hasMultiTouch = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        boolean hasDistinctMultitouch = pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        // Example: a device reporting multi-touch gets false here, so the on-screen zoom buttons
        // are hidden.
        s.setDisplayZoomControls(!(hasMultiTouch || hasDistinctMultitouch));
        s.setDefaultFontSize(16);
        s.setDefaultFixedFontSize(13);
        // Keeps page text at 100 percent rather than a different zoom level.
        s.setTextZoom(100);

        s.setBlockNetworkImage(false);
        s.setNeedInitialFocus(false);
        s.setEnableSmoothTransition(true);
        s.setAllowContentAccess(false);

        // DOM storage is turned on only outside the test environment. (The WebView app cache is
        // gone from the platform since API 33, and its settings with it.)
        if (!InkeConfig.useTestEnv()) {
            s.setDomStorageEnabled(true);
        }
        // Database support is on in every environment, unlike DOM storage above.
        s.setDatabaseEnabled(true);

        s.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // Matches the file-URL restrictions set again in configureSettings.
        s.setAllowFileAccess(false);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Runs after the direct settings, so its values are the last ones applied.
        configureSettings(s);

        // getDir with mode 0 (MODE_PRIVATE) creates the app-private directory if it is missing.
        s.setDatabasePath(getContext().getDir("databases", 0).getPath());
        s.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());

        // A software layer is used only when the device matches the list and
        // DeviceFlags.hardwareAccelerated is set; a failure here is printed and ignored.
        if (isBuggyWebViewDevice()) {
            if (DeviceFlags.hardwareAccelerated) {
                try {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setLongClickable(true);
        // Returning true consumes every long press, so the default long-press handling never runs.
        setOnLongClickListener(v -> true);

        // Color 0 is fully transparent, so whatever is behind the view shows until the page
        // paints.
        setBackgroundColor(0);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // The View constructor itself calls setOverScrollMode, so a failure to load the WebView
        // provider can surface here during construction; only traces matching one of the four
        // strings are logged, and every other Throwable is swallowed without output.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            String tag = Log.getStackTraceString(e);
            if (tag.contains("android.content.pm.PackageManager$NameNotFoundException") ||
                    tag.contains("java.lang.RuntimeException: Cannot load WebView") ||
                    tag.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed") ||
                    tag.contains("No WebView installed")) {
                Logger.error(e.getMessage());
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // Failures are logged and swallowed, so a bad URL or a broken WebView never crashes the
        // caller.
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            Logger.error("InkeWebView error:" + e.getMessage());
        }
    }

    public void setJsListener(ThirdPayListener jsListener) {
        this.jsListener = jsListener;
        // Guards the case where setupWebView has not yet created the interface.
        if (this.jsInterface != null) {
            this.jsInterface.setJsListener(jsListener);
        }
    }
}
