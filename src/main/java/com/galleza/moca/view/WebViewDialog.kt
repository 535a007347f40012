/*
 * Shows a web page in a bottom-anchored dialog whose height comes from the page model, or else
 * from the screen height minus the status bar. Launcher.show stores the page model before the
 * dialog is shown. onViewCreated then wires the WebView clients, the title bar and the back
 * handling, and onStart loads the URL once. onDestroyView tears the WebView down and drops the
 * model. Page events come back through webEvents, and the ThirdPayListener overrides update the
 * title bar, though several of them do nothing.
 */
package com.galleza.moca.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.display.ScreenUtil
import app.ui.handler.DensityUtil
import app.autotrack.context.GlobalContext
import app.ui.PageView
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogWebActivityDetailBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.safeShow
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.IKJSBillingModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSShareModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptActionBarModel
import ui.webview.bridge.model.RightButtonModel as RightButtonInfo
import ui.webview.bridge.model.TopTitleModel as TopTitleInfo
import ui.webview.ThirdPayListener
import ui.webview.FileChooserChromeClient as WebChromeClientHandler
import ui.webview.NoOpWebViewCallback as WebEventListener
import ui.webview.WebNavigationClient as WebViewClientHandler

class WebViewDialog : BaseDialogFragment(), ThirdPayListener {
    var pageModel: PageView? = null

    /**
     * The model is assigned before safeShow, so it is already set when onViewCreated and onStart
     * read it.
     */
    companion object Launcher {
        fun show(context: Context, pageModel: PageView?) {
            WebViewDialog().apply {
                this.pageModel = pageModel
            }.safeShow(context)
        }
    }

    private val binding: DialogWebActivityDetailBinding by ViewBindingProperty(DialogWebActivityDetailBinding::class.java)

    /**
     * Receives title and close-button events from both clients installed in onViewCreated. A title
     * is applied only when isVisible() is true, so a null model ignores page titles.
     */
    private val webEvents = object : WebEventListener() {
        override fun onReceivedTitle(title: String?) {
            if (pageModel?.isVisible() == true) {
                binding.titleBar.title = title
            }
        }

        // The close button appears only while there is history to go back over, so the user can
        // leave at once instead of stepping back page by page. At the first page it is hidden
        // again.
        override fun onShowCloseBtn() {
            binding.run {
                if (webView.canGoBack()){
                    titleBar.setCloseButton(true, R.drawable.ic_close, android.view.View.OnClickListener {
                        jsClosePage()
                    })
                } else {
                    titleBar.updateCloseButton(false, null, null)
                }
            }
        }
    }

    override fun jsClosePage() {
        dismiss()
    }

    override fun getWindowWidth(): Int {
        return DensityUtil.getScreenWidth(context)
    }

    /**
     * Called by the nav listener. It returns false after going back one page, so each tap undoes
     * one navigation, and returns true only at the first page, which lets the caller dismiss.
     */
    override fun isDismissOnAction(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else {
            true
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    /**
     * The style is set here so it is in place before the dialog window is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InKeTheme_Jumpy)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // For example, with no model height, a 2260 px screen and a 60 px status bar give a
            // 2200 px dialog.
            attributes.height = pageModel?.height ?: (DensityUtil.getScreenHeight(window.context)
                    - ScreenUtil.getStatusBarHeight(GlobalContext.getContext()))
            // Any exception from applying the attributes is swallowed, and the window keeps its
            // previous size.
            try {
                window.attributes = attributes
            } catch (e: Exception) {
                // Failures while applying the window attributes are ignored
            }
        }

        binding.run {
            webView.webViewClient = WebViewClientHandler(activity, webEvents, "")
            webView.webChromeClient = WebChromeClientHandler(activity, webEvents)
            // Registers this dialog, as a ThirdPayListener, as the WebView's jsListener.
            webView.jsListener = this@WebViewDialog
            webView.isLongClickable = true
            webView.setOnLongClickListener {
                // Long presses are consumed without further action
                true
            }

            // Here a null model counts as visible, unlike in onReceivedTitle, so it gets the
            // model's title (null). Only a model that is explicitly not visible gets an empty
            // title.
            if (pageModel?.isVisible() != false) {
                titleBar.title = pageModel?.title
            } else {
                titleBar.title = ""
            }
            titleBar.setNavListener(android.view.View.OnClickListener {
                if (isDismissOnAction()) {
                    dismiss()
                }
            })
        }
    }

    override fun setActionBar(detail: InkeJavaScriptActionBarModel?) {
        // Returns early once the view is gone, so the binding is not touched afterwards.
        if (isViewDestroyed()) return
        // A null detail or missing data falls to the white background; only show == true gives the
        // dark one.
        if (detail?.data?.show == true) {
            binding.titleBar.setBackgroundColor(GlobalContext.getContext().getColor(R.color.blackText))
        } else {
            binding.titleBar.setBackgroundColor(GlobalContext.getContext().getColor(R.color.white_color))
        }
    }

    override fun setTopTitle(topTitleInfo: TopTitleInfo?) {

    }

    override fun shareUrl(model: InkeJSShareModel?) {

    }

    override fun setRightButton(info: RightButtonInfo) {
        binding.run {
            // Type 1 shows the share icon and type 0 shows the given text, with both using the
            // same listener. Any other type leaves the title bar unchanged.
            when (info.data.type) {
                1 -> {
                    titleBar.setRightIcon(R.drawable.ic_share_web, rightButtonListener)
                }
                0 -> {
                    titleBar.setRightText(info.data.text, rightButtonListener)
                }
            }
        }
    }

    private val rightButtonListener = View.OnClickListener {
        // Tells the page's script about the tap by calling its sendInkeJsInfo function with the
        // action onTitleRightButtonClick.
        binding.webView.loadUrl("javascript:sendInkeJsInfo('{\"action\":\"onTitleRightButtonClick\"}')")
    }

    override fun launchBilling(model: IKJSBillingModel?) {
    }

    override fun isBillingEnable() {
    }

    override fun thirdPaySuccess() {
    }

    override fun jsLogin(model: InkeJsLoginModel?) {
    }

    override fun dequeueHistory() {
    }

    override fun onStart() {
        super.onStart()
        // The URL loads in onStart only while the WebView has no page yet, so returning from the
        // background keeps the current page.
        if (binding.webView.url == null) {
            pageModel?.url?.let { binding.webView.loadUrl(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.run {
            // The blank page replaces the current content before the state is cleared, the WebView
            // paused and finally destroyed. Nothing may use the WebView after destroy().
            loadUrl("about:blank")
            clearAnimation()
            clearChildFocus(this)
            clearDisappearingChildren()
            clearFocus()
            clearFormData()
            clearHistory()
            clearMatches()
            // clearSslPreferences is skipped only on KitKat.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                clearSslPreferences()
            }
            clearView()
            onPause()
            destroy()
        }
        // Releases the model so the dialog no longer holds it once its view is gone.
        pageModel = null
    }

    override fun canCancel(): Boolean {
        return true
    }
}
