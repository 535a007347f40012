/*
 * Shows a web page inside the app in a WebView, under a title bar that can slide in and out. The
 * static open methods put a WebKitParam in an intent. onCreate builds the views, and setData reads
 * that param, sets up the layout and clients, and loads the URL. Web-client callbacks post
 * messages to InKeWebHandler, which applies title, progress and loading changes to the views. JS
 * bridge calls such as login, billing, action bar, title and right button either update the title
 * bar or answer the page through javascript:sendInkeJsInfo. onDestroy releases the listeners,
 * drops queued messages and destroys the web view.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galleza.common.googlepay.GoogleBillingManager;
import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.HomeActivity;
import com.galleza.moca.R;
import com.galleza.moca.user.charge.ChargeComponent;
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity;
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLaunchBillingBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.IKJSBillingModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSShareModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptActionBarModel;
import com.quavatro.ingkee.common.widget.webkit.model.JSResultModel;
import com.quavatro.ingkee.mechanism.config.InkeConfig;
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam;
import com.quavatro.ingkee.webkit.share.system.AppsFlyerShareUtils;
import com.quavatro.tenon.login.event.PhoneBindResultEvent;

import app.ui.handler.DensityUtil;
import base.view.window.system.bar.StatusBarUtils;
import app.autotrack.context.GlobalContext;
import net.valnelor.GsonUtils;
import app.autotrack.log.Logger;
import base.app.common.service.debug.DebugHelper;
import base.app.common.service.launch.IntentLauncher;
import app.locator.ServiceLocator;
import app.locator.spi.EventSink;
import app.login.listener.LoginListenerAdapter;
import app.login.listener.LoginManager2;
import ui.webview.FileChooserChromeClient;
import ui.webview.WebNavigationClient;
import ui.webview.HomePageWebCallback;
import ui.webview.ThirdPayListener;
import ui.webview.WebViewInitializer;
import ui.webview.bridge.BillingUrlBuilder;
import ui.webview.bridge.model.RightButtonModel;
import ui.webview.bridge.model.TopTitleModel;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

/**
 * The activity is the retry-view click listener and the callback target for the web clients and
 * the JS bridge; initWebView passes them `this`.
 */
public class InKeWebActivity extends IngKeeBaseActivity implements View.OnClickListener, HomePageWebCallback, ThirdPayListener {

    /**
     * Set to null by clearWebView, so most methods below check for null before use.
     */
    public InKeWebView webView;//Webview
    private WebNavigationClient mWebviewClient;
    private FileChooserChromeClient mInKeWebChromeClient; //InKeWebView Client

    private ProgressBar loading_progress;//load
    /**
     * Retry view: loadUrl hides it, and tapping it reloads the web view's original URL in onClick.
     */
    private View loading_nocontent;//load

    private IkTitleBar titleBar;

    private RelativeLayout mWebLayout;

    /**
     * Passed to WebNavigationClient when initWebView builds it, so setData sets it before
     * initWebView runs.
     */
    private String mSoucreFrom; //数据源头

    /**
     * Page type from WebKitParam; only type 4 shows the top progress bar in updateProgress, and
     * every other type hides it.
     */
    private int ViewType = 0;

    /**
     * shareImg, shareTitle and shareDesc come from the launch params; shareUrl is set later, when
     * the page reports one through onLoadShareUrl.
     */
    public String shareUrl, shareTitle, shareImg, shareDesc;

    /**
     * True only when the launch params had no title, which lets the page's own title from
     * onReceivedTitle replace the empty one.
     */
    private boolean isNeedChangeTitle = false;

    /**
     * Set once the page configures the right button through setRightButton; before that, taps on
     * the right button send nothing to the page.
     */
    private boolean isJsSetInfo = false;

    /**
     * Runs view changes asked for by web callbacks on the looper it was created on, here the
     * activity's main thread. It holds the activity weakly, so queued messages do not keep a
     * closed activity in memory.
     */
    public static class InKeWebHandler extends Handler {
        public final static int UPDATE_TITLE = 1;//更新标题
        public final static int UPDATE_PROGRESS = 2;//更新进度
        public final static int HIDE_LOADING = 3;//隐藏 loading
        public final static int SHOW_LOADING = 4;//显示 loading
        public final static int FINISH = 5;
        public final static int SHOW_CLOSE_BTN = 6;

        private WeakReference<InKeWebActivity> mWeakReference;

        public InKeWebHandler(InKeWebActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops early once the activity has been collected, so no view is touched after that.
            if (mWeakReference == null || mWeakReference.get() == null) return;
            InKeWebActivity activity = mWeakReference.get();
            // Only UPDATE_TITLE and UPDATE_PROGRESS read the bundle; the other codes arrive as
            // empty messages.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case UPDATE_TITLE:
                    if (bundle != null) {
                        String title = bundle.getString("title");
                        // An empty title is ignored, so the current title bar text stays.
                        if (!TextUtils.isEmpty(title)) {
                            activity.updateTitle(title);
                        }
                    }
                    break;
                case UPDATE_PROGRESS:
                    if (bundle != null) {
                        int newProgress = bundle.getInt("newProgress");
                        activity.updateProgress(newProgress);
                    }
                    break;
                case HIDE_LOADING:
                    activity.hideLoading();
                    break;
                case SHOW_LOADING:
                    activity.showLoading();
                    break;
                case FINISH:
                    activity.finish();
                    break;
                case SHOW_CLOSE_BTN:
                    activity.showCloseBtn();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created with the activity; clearWebView drops all its queued messages before the web view is
     * destroyed.
     */
    private final InKeWebHandler mInKeWebHandle = new InKeWebHandler(this);

    /**
     * Cleared when the URL asks for a transparent navigation bar; after that, hideLoading,
     * showLoading and updateProgress leave the progress bar hidden.
     */
    private boolean showProgressBar = true;

    /**
     * Set by the page through onNeedBackHomePage; when true, backing out of the last page also
     * starts HomeActivity.
     */
    private boolean mBackHomepage = false;//标示返回按钮是否返回首页

    /**
     * Set in onPause and used once in onResume to tell the page it is visible again.
     */
    private boolean needToFresh = false;

    /**
     * Status bar style the page asked for in setActionBar. It is applied when the title bar
     * finishes hiding; showing the bar always forces a dark status bar.
     */
    private boolean darkStatus = true;

    /**
     * From the launch params; while such a page is alive, ChargeComponent.isPaying is true (set in
     * onCreate, reset in onDestroy).
     */
    private boolean mThirdPayment = false;

    /**
     * Last URL given to loadUrl; dequeueHistory compares the current URL with it.
     */
    private String mOriginalUrl = null;

    /**
     * Both heights are measured in initView and fix the animators' start and end top margins.
     * Example: with a 24px status bar and a 135px title bar, hiding moves topMargin from 24 to
     * -135, so the bar slides fully off the top.
     */
    private int statusBarHeight;//状态栏高度
    private int titleBarHeight;//标题栏高度

    /**
     * Runs the delayed show and hide runnables posted by setActionBar; each new request removes
     * both first, so only the latest one runs.
     */
    private final Handler mHandler = new Handler();

    private ValueAnimator mHideAnimator = null;

    private final Runnable mHideTitleBarRunnable = this::animateHide;

    /**
     * The animator is built on first use and reused afterwards, so its range comes from the
     * heights at that time; initView must have run first. At the end it hides the bar and applies
     * darkStatus.
     */
    private void animateHide() {
        if (mHideAnimator == null) {
            mHideAnimator = ValueAnimator.ofInt(statusBarHeight, -titleBarHeight);
            mHideAnimator.setDuration(250L);
            mHideAnimator.addUpdateListener(this::updateHideMargin);
            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    titleBar.setVisibility(View.GONE);
                    StatusBarUtils.setStatusBarDark(InKeWebActivity.this, darkStatus);
                }
            });
        }
        mHideAnimator.start();
    }

    /**
     * Each frame moves the title bar by rewriting its top margin; the cast needs the bar's parent
     * to be a RelativeLayout.
     */
    private void updateHideMargin(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        int topMargin = (int) animation.getAnimatedValue();
        lp.topMargin = topMargin;
        titleBar.setLayoutParams(lp);
    }

    /**
     * Shared by the icon and text right buttons. A tap reaches the page's sendInkeJsInfo only
     * after the page has set the button itself, so a button added from the share params alone does
     * nothing.
     */
    private final View.OnClickListener mRightAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isJsSetInfo) {
                webView.loadUrl("javascript:sendInkeJsInfo('{\"action\":\"onTitleRightButtonClick\"}')");
            }
        }
    };


    private ValueAnimator mShowAnimator = null;
    private final Runnable mShowTitleBarRunnable = this::animateShow;

    /**
     * Reverse of animateHide: slides from -titleBarHeight to statusBarHeight. The bar is made
     * visible, with a dark status bar, at the start, so it can be seen while it slides in.
     */
    private void animateShow() {
        if (mShowAnimator == null) {
            mShowAnimator = ValueAnimator.ofInt(-titleBarHeight, statusBarHeight);
            mShowAnimator.setDuration(250L);
            mShowAnimator.addUpdateListener(this::updateShowMargin);
            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    StatusBarUtils.setStatusBarDark(InKeWebActivity.this, true);
                    titleBar.setVisibility(View.VISIBLE);
                }
            });
        }
        mShowAnimator.start();
    }

    private void updateShowMargin(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        int topMargin = (int) animation.getAnimatedValue();
        lp.topMargin = topMargin;
        titleBar.setLayoutParams(lp);
    }

    /**
     * Set in onStart; setActionBar waits until at least 300 ms after it before it animates.
     */
    private long mPageStartTime;

    /**
     * At most one waiting login listener: jsLogin replaces it and onDestroy removes it.
     */
    private LoginListenerAdapter mLoginListener = null;

    /**
     * For visitors, adds isLogin to the URL, putting "?" or "&" in front as needed. Example:
     * "page" becomes "page?isLogin=0", "page?a=1" becomes "page?a=1&isLogin=0", and a URL ending
     * in "&" gets the parameter directly. Logged-in users get the URL unchanged. The param object
     * is changed in place.
     */
    public static void openLink(Context context, WebKitParam param) {
        if (LoginManager2.getInstance().isVisitor()) {
            String url = param.getUrl();
            // param.getUrl() has to be non-null here, or contains throws.
            if (!url.contains("?")) {
                url += "?";//如果没有? 加上 ?
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
            url += "isLogin=" + (LoginManager2.getInstance().isVisitor() ? 0 : 1);
            param.setUrl(url);
        }
        realOpenLink(context, param);
    }

    /**
     * Skips the visitor parameter and opens the URL exactly as given.
     */
    public static void openLinkNoLimit(Context context, WebKitParam param) {
        realOpenLink(context, param);
    }

    /**
     * Same URL rewrite as openLink, but starts the page for a result. The request code also goes
     * into the intent, so thirdPaySuccess can read it.
     */
    public static void openLinkWithResult(Activity activity, WebKitParam param, int requestCode) {
        if (LoginManager2.getInstance().isVisitor()) {
            String url = param.getUrl();
            if (!url.contains("?")) {
                url += "?";//如果没有? 加上 ?
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
            url += "isLogin=" + (LoginManager2.getInstance().isVisitor() ? 0 : 1);
            param.setUrl(url);
        }
        realOpenLinkWithResult(activity, param, requestCode);
    }


    /**
     * The param goes in as a Serializable under WEBKIT_PARAMS, which setData reads back. A context
     * that is not an Activity has no task to join, so NEW_TASK is added.
     */
    private static void realOpenLink(Context context, WebKitParam param) {
        Intent intent = new Intent(context, InKeWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WEBKIT_PARAMS", param);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentLauncher.start(context, intent);
    }

    /**
     * The request code is stored as an extra as well as passed to startActivityForResult, because
     * the started page cannot otherwise see it.
     */
    private static void realOpenLinkWithResult(Activity activity, WebKitParam param, int requestCode) {
        Intent intent = new Intent(activity, InKeWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WEBKIT_PARAMS", param);
        intent.putExtra("requestCode", requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Resets the web view and connects this activity as JS listener, navigation client and chrome
     * client; it does nothing if the layout has no web view.
     */
    private void initWebView(Intent intent, boolean canLongClick) {

        if (webView != null) {

            // Clears earlier content and history, so the first URL loaded becomes the start of
            // back navigation.
            webView.clearView();
            webView.clearHistory();
            webView.removeAllViews();

            webView.setJsListener(this);

            mWebviewClient = new WebNavigationClient(this, this, mSoucreFrom);
            webView.setWebViewClient(this.mWebviewClient);

            mInKeWebChromeClient = new FileChooserChromeClient(this, this);
            webView.setWebChromeClient(mInKeWebChromeClient);

            // When long press is not allowed, a listener that returns true consumes every long
            // press; the view is made long-clickable so that the listener receives them.
            if (!canLongClick) {
                webView.setLongClickable(true);
                webView.setOnLongClickListener(view -> true);
            }

            // Remote WebView debugging is turned on for debug builds, or in the test environment
            // when the application flags are non-zero.
            if (DebugHelper.isDebugBuild() || (InkeConfig.useTestEnv() && (getApplicationInfo().flags != 0))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * Records the URL for dequeueHistory and hides the retry view before the load starts.
     */
    private void loadUrl(String url) {
        Logger.infoFormatted("InkeWebActivity", "WebView loadUrl:%s", url);
        mOriginalUrl = url;
        loading_nocontent.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    private void onNavClicked(View v) {
        onBackPressed();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Must run after setContentView and before setData, which uses titleBar, mWebLayout and
     * loading_progress. A max of 10000 lets updateProgress scale the 0–100 percent by 100.
     */
    public void initView() {
        titleBarHeight = DensityUtil.dp2px(this, 45.0F);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        webView = findViewById(R.id.webview);
        loading_progress = findViewById(R.id.loading_progress);
        loading_progress.setMax(10000);
        loading_nocontent = findViewById(R.id.loading_nocontent);
        loading_nocontent.setOnClickListener(this);
        titleBar = findViewById(R.id.basetitle);
        titleBar.setTitle("");
        titleBar.setNavListener(this::onNavClicked);

        // Pushes the title bar below the status bar, which is the same end value the show
        // animation uses.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        lp.topMargin = statusBarHeight;
        titleBar.setLayoutParams(lp);

        mWebLayout = findViewById(R.id.web_layout);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must exist before initView. setData sets mThirdPayment,
        // so the isPaying check comes after it. If setData finishes on bad input, the rest of
        // onCreate still runs.
        super.onCreate(savedInstanceState);

        setImmerseStatus();

        setProgressBarVisibility(false);
        setContentView(R.layout.ikwebactivity_layout);
        WebViewInitializer.init(this);
        overridePendingTransition(R.anim.enter_bottom, R.anim.exit_bottom);

        initView();
        setData();

        if (mThirdPayment) {
            ChargeComponent.isPaying = true;
        }

        registerEventBusListener();
    }

    /**
     * Both switches come from boolean resources; the status bar style is applied even when
     * immersive mode is off.
     */
    private void setImmerseStatus() {
        boolean isOpen = getResources().getBoolean(R.bool.isImmerseEnable);
        boolean isDark = getResources().getBoolean(R.bool.isDarkStatus);
        if (isOpen) {
            StatusBarUtils.setImmersive(this);
        }
        StatusBarUtils.setStatusBarDark(this, isDark);
    }


    /**
     * Reads the WebKitParam from the intent and finishes the activity if it is missing. Layout
     * changes for is_navi_opacity are made before the client setup and the first load.
     */
    private void setData() {

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        WebKitParam param = (WebKitParam) intent.getSerializableExtra("WEBKIT_PARAMS");
        if (param == null) {
            finish();
            return;
        }

        String title = param.getTitle();
        ViewType = param.getType();
        shareImg = param.getShare_img();
        shareTitle = param.getShare_title();
        shareDesc = param.getShare_desc();

        mSoucreFrom = param.getFrom();

        mThirdPayment = param.isThirdPayment();

        String url = param.getUrl();

        // With is_navi_opacity=true in the URL, the web view fills the layout from the top. The
        // title bar is removed and added again so it is the last child and draws over the page
        // with a transparent background, and the progress bar stays hidden.
        if (!TextUtils.isEmpty(url) && url.contains("is_navi_opacity=true")) {
            mWebLayout.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            webView.setLayoutParams(params);
            mWebLayout.removeView(titleBar);
            mWebLayout.addView(titleBar);

            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setVisibility(View.VISIBLE);
            loading_progress.setVisibility(View.GONE);
            showProgressBar = false;
        }
        initWebView(intent, param.canLongClick);
        // Without a title in the params, the page's own title can fill the bar later.
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        } else {
            isNeedChangeTitle = true;
        }

        // The share button appears only when all three share fields are non-empty.
        if (!TextUtils.isEmpty(shareImg) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDesc)) {
            titleBar.setRightButton(R.drawable.navi_more, mRightAction);
        }

        loadUrl(url);

    }

    /**
     * 更新progress
     *
     * @param newProgress newProgress
     */
    private void updateProgress(int newProgress) {
        // Example for type 4: progress 50 sets 5000 of 10000. Progress 100 gives 10000, which
        // equals the max, so the bar is hidden instead.
        if (loading_progress != null && showProgressBar) {
            if (this.ViewType == 4) {
                if (newProgress * 100 == loading_progress.getMax()) {
                    loading_progress.setVisibility(View.GONE);
                } else {
                    loading_progress.setVisibility(View.VISIBLE);
                    loading_progress.setProgress(newProgress * 100);
                }
            } else {
                loading_progress.setVisibility(View.GONE);
            }

        }
    }

    /**
     * hideLoading
     */
    private void hideLoading() {
        if (loading_progress != null && showProgressBar) {
            loading_progress.setVisibility(View.GONE);
        }
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        if (loading_progress != null && showProgressBar) {
            loading_progress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新标题
     *
     * @param title title
     */
    private void updateTitle(String title) {
        titleBar.setTitle(title);
    }

    /**
     * The event bus and login listener are released, then the handler queue and web view are
     * cleared, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        Logger.debug("onDestroy.......");

        removeEventBusListener();

        if (mLoginListener != null) {
            LoginManager2.getInstance().removeListener(mLoginListener);
            mLoginListener = null;
        }

        clearWebView();

        if (mThirdPayment) {
            ChargeComponent.isPaying = false;
        }

        super.onDestroy();
    }


    @Override
    public void onStart() {
        Logger.debug("onStart.......");
        mPageStartTime = System.currentTimeMillis();
        super.onStart();
    }

    /**
     * Goes back in WebView history first. Only when there is no earlier page does the activity
     * close, after starting HomeActivity if mBackHomepage is set. Exceptions are printed and
     * swallowed, so a failure leaves the activity open.
     */
    @Override
    public void onBackPressed() {//返回
        Logger.debug("onBackPressed.......");
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (mBackHomepage) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    this.startActivity(intent);
                }
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loading_nocontent) {
            if (webView != null) {
                // Uses the web view's own original URL, not mOriginalUrl.
                webView.loadUrl(webView.getOriginalUrl());
            }
        }
    }

    /**
     * The back key always goes to onBackPressed and is consumed; other keys are logged and passed
     * on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        Logger.debug("onKeyDown.......");
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Web callbacks post to InKeWebHandler instead of touching views directly, so the change runs
     * on its looper. A title is passed on only while isNeedChangeTitle is set.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (mInKeWebHandle == null) return;
        if (isNeedChangeTitle && !TextUtils.isEmpty(title)) {
            Message msg = new Message();
            msg.what = InKeWebHandler.UPDATE_TITLE;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            msg.setData(bundle);
            mInKeWebHandle.sendMessage(msg);
        }
    }

    @Override
    public void onStartLoading() {
        if (mInKeWebHandle != null) {
            mInKeWebHandle.sendEmptyMessage(InKeWebHandler.SHOW_LOADING);
        }
    }

    @Override
    public void onHideLoading() {
        if (mInKeWebHandle != null) {
            mInKeWebHandle.sendEmptyMessage(InKeWebHandler.HIDE_LOADING);
        }
    }

    @Override
    public void onFinish() {
        if (mInKeWebHandle != null) {
            mInKeWebHandle.sendEmptyMessage(InKeWebHandler.FINISH);
        }
    }

    @Override
    public void onShowCloseBtn() {
        if (mInKeWebHandle != null) {
            mInKeWebHandle.sendEmptyMessage(InKeWebHandler.SHOW_CLOSE_BTN);
        }
    }

    /**
     * 显示关闭按钮
     */
    private void showCloseBtn() {

        // With back history, the left button becomes a close button that finishes the activity at
        // once; without history, the left button is hidden.
        if (webView != null) {
            if (webView.canGoBack()) {
                titleBar.showLeftButton(true, R.drawable.ingkee_yibo_live_close, this::onCloseClicked);
            } else {
                titleBar.setLeftButton(false, null, null);
            }
        }
    }

    /**
     * If the page has moved away from the last URL given to loadUrl, it scrolls to the top and
     * drops history and cache; the left button is hidden in both cases.
     */
    @Override
    public void dequeueHistory() {
        if (webView != null) {
            if (!TextUtils.equals(webView.getUrl(), mOriginalUrl)) {
                webView.pageUp(true);
                webView.clearHistory();
                webView.clearCache(true);
            }
            titleBar.setLeftButton(false, null, null);
        }
    }

    /**
     * Forwards every result so the chrome client can deliver files picked through its chooser.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInKeWebChromeClient != null) {
            mInKeWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Always reports RESULT_OK to a caller that used openLinkWithResult, whatever path closed the
     * page. The exit transition is set after super.finish.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.exit_bottom, R.anim.pop_exit);
    }

    /**
     * The guard stops a second registration; onDestroy unregisters without checking.
     */
    private void registerEventBusListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void removeEventBusListener() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * 清除webview资源
     */
    private void clearWebView() {

        // Queued messages are dropped first, so handleMessage cannot run against a destroyed web
        // view.
        if (mInKeWebHandle != null) {
            mInKeWebHandle.removeCallbacksAndMessages(null);
        }

        // The view is detached from its parent before it is destroyed; the cast expects a
        // ViewGroup parent.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setJsListener(null);
            webView.clearAnimation();
            webView.clearChildFocus(webView);
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearHistory();
            webView.clearMatches();
            webView.clearSslPreferences();
            webView.clearView();
            // Paused just before destroy, which is the last call made on this instance.
            webView.onPause();
            webView.destroy();
        }
        webView = null;

    }

    @Override
    public void onInitTitleBar() {
        titleBar.setRightButtonEnable(false);
    }

    @Override
    public void onLoadShareUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            shareUrl = url;
        }
    }

    /**
     * Unlike the other callbacks, this one has no null check on the handler. The percent reaches
     * updateProgress in a bundle under "newProgress".
     */
    @Override
    public void onProgressChanged(int newProgress) {
        Message msg = new Message();
        msg.what = InKeWebHandler.UPDATE_PROGRESS;
        //往Bundle中存放数据
        Bundle bundle = new Bundle();
        bundle.putInt("newProgress", newProgress);
        msg.setData(bundle);
        mInKeWebHandle.sendMessage(msg);
    }

    @Override
    public void onNeedBackHomePage(boolean flag) {
        mBackHomepage = flag;
    }

    /**
     * EventBus calls this on the main thread because of the method name. The result goes to the
     * page as a bindPhoneResult action whose data holds the event's status and message.
     */
    public void onEventMainThread(PhoneBindResultEvent event) {
        JSResultModel mModel = new JSResultModel();
        mModel.action = "bindPhoneResult";
        JSResultModel.JSResultData data = new JSResultModel.JSResultData();
        mModel.data = data;
        data.code = event.status;
        data.message = event.msg;
        String code = "javascript:sendInkeJsInfo(" + GsonUtils.toJson(mModel) + ")";

        webView.loadUrl(code);
    }


    /**
     * Any pause, such as another activity coming on top, marks the page, so the next onResume
     * sends pageWillAppearNeedRefresh; the first resume after creation sends nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        needToFresh = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needToFresh) {
            webView.loadUrl("javascript:sendInkeJsInfo('{\"action\":\"pageWillAppearNeedRefresh\"}')");
        }
        needToFresh = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Flushes pending events, then waits for the next login. The old uid and sid pairs are
     * captured now, so afterLogin can swap them in the page URL. Example:
     * "uid=5&sid=abc&isLogin=0" becomes "uid=9&sid=xyz&isLogin=1" for new uid 9 and session xyz.
     */
    @Override
    public void jsLogin(InkeJsLoginModel mModel) {

        ServiceLocator.get(EventSink.class).flush(GlobalContext.get(), "WEB");


        String UID_old = "uid=" + LoginManager2.getInstance().getUid();
        String SID_old = "sid=" + LoginManager2.getInstance().getSession();

        LoginListenerAdapter listener = new LoginListenerAdapter() {
            @Override
            public void afterLogin() {
                super.afterLogin();
                // A login that leaves the user a visitor returns early and keeps the listener
                // registered for a later login.
                if (LoginManager2.getInstance().isVisitor()) {
                    return;
                }


                // The page URL is decoded before the replacements; pairs missing from it are left
                // as they are.
                String url = mModel.data.url;
                try {
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String UID = "uid=" + LoginManager2.getInstance().getUid();
                String SID = "sid=" + LoginManager2.getInstance().getSession();
                String LOGIN = "isLogin=1";
                url = url.replace(UID_old, UID);
                url = url.replace(SID_old, SID);

                url = url.replace("isLogin=0", LOGIN);
                // History is marked for clearing, so the reloaded page becomes the start of back
                // navigation.
                if (mWebviewClient != null) {
                    mWebviewClient.setNeedClearHistory(true);
                }

                loadUrl(url);
                LoginManager2.getInstance().removeListener(this);
            }
        };
        // Removes any earlier listener, so only one login is waiting.
        if (mLoginListener != null) {
            LoginManager2.getInstance().removeListener(mLoginListener);
        }
        mLoginListener = listener;
        LoginManager2.getInstance().addListener(listener);
    }

    @Override
    public void shareUrl(InkeJSShareModel mModel) {
        AppsFlyerShareUtils.share(this);
    }

    @Override
    public void isBillingEnable() {
        // Tells the page whether the Google billing client is connected, using a script built by
        // BillingUrlBuilder.
        if (webView != null) webView.loadUrl(BillingUrlBuilder.buildUrl(GoogleBillingManager.INSTANCE.isConnected()));
    }

    @Override
    public void jsClosePage() {
        finish();
    }

    @Override
    public void launchBilling(final IKJSBillingModel model) {
        Logger.info("[launchBilling]" + model.toString());

        // InkeJsLaunchBillingBridge runs the billing flow and passes back a result code and JSON,
        // which loadBillingUrl turns into a script for the page.
        InkeJsLaunchBillingBridge.startBillingFlow(this, model.getData(), this::loadBillingUrl);
    }

    /**
     * Skipped when the web view is gone, for example if the result arrives after onDestroy.
     */
    private void loadBillingUrl(final int code, final String json) {
        if (webView != null) {
            webView.loadUrl(InkeJsLaunchBillingBridge.buildResultScript(code, json));
        }
    }


    @Override
    public void thirdPaySuccess() {
        // Closes only when the page was opened with request code 101 through openLinkWithResult;
        // other launches default to 0 and stay open. finish then reports RESULT_OK.
        if (getIntent().getIntExtra("requestCode", 0) == 101) {
            if (!isDestroyed() && !isFinishing()) {
                finish();
            }

        }

    }

    /**
     * Show and hide animations start no earlier than 300 ms after onStart. Example: a request 120
     * ms after start waits 180 ms; at 500 ms the delay is -200, clamped to 0. Both pending
     * runnables are removed first, so the newer request wins.
     */
    @Override
    public void setActionBar(InkeJavaScriptActionBarModel mModel) {
        if (mModel == null || mModel.data == null) {
            return;
        }
        darkStatus = mModel.data.darkStatus;
        if (mModel.data.show) {//显示
            mHandler.removeCallbacks(mHideTitleBarRunnable);
            mHandler.removeCallbacks(mShowTitleBarRunnable);

            // A running hide is cancelled; a show that is already running is left to finish, and
            // no second one is posted.
            if (mHideAnimator != null && mHideAnimator.isRunning()) {
                mHideAnimator.cancel();
            }
            if (mShowAnimator != null && mShowAnimator.isRunning()) {
                return;
            }

            long delay = 300L - (System.currentTimeMillis() - mPageStartTime);
            if (delay < 0) {
                delay = 0;
            }
            mHandler.postDelayed(mShowTitleBarRunnable, delay);
        } else {//隐藏
            long delay = 300L - (System.currentTimeMillis() - mPageStartTime);
            if (delay < 0) {
                delay = 0L;
            }
            mHandler.removeCallbacks(mHideTitleBarRunnable);
            mHandler.removeCallbacks(mShowTitleBarRunnable);

            if (mShowAnimator != null && mShowAnimator.isRunning()) {
                mShowAnimator.cancel();
            }
            // If the bar is already gone, only the status bar style is updated and nothing is
            // animated.
            if (titleBar != null && titleBar.getVisibility() == View.GONE) {
                StatusBarUtils.setStatusBarDark(this, darkStatus);
                return;
            }
            if (mHideAnimator != null && mHideAnimator.isRunning()) {
                return;
            }
            mHandler.postDelayed(mHideTitleBarRunnable, delay);
        }
    }

    @Override
    public void setTopTitle(TopTitleModel titleModel) {

        // A missing model or data clears the title.
        if (titleModel != null && titleModel.data != null) {
            titleBar.setTitle(titleModel.data.title);
        } else {
            titleBar.setTitle("");
        }
    }

    /**
     * Type 1 sets an icon and type 0 sets text. Other types still set isJsSetInfo but leave the
     * button unchanged. rightButtonModel and its data must be non-null.
     */
    @Override
    public void setRightButton(RightButtonModel rightButtonModel) {
        isJsSetInfo = true;
        int type = rightButtonModel.data.type;
        if (type == 1) { // 右键是图标类型
            titleBar.setRightButton(R.drawable.navi_more, mRightAction);
        } else if (type == 0) {
            titleBar.setRightText(rightButtonModel.data.text, mRightAction);
        }
    }
}
