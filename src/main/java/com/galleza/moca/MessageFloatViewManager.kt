/*
 * Shows push notifications as a floating overlay window near the top of the screen and removes it
 * when a call is cancelled. On first access the object fills one shared set of window parameters
 * and subscribes to connection messages, watching for entries whose type ends in call.cancel.
 * showFloatView applies several gates, then puts the message view or the call view into one
 * container attached to the window manager. hideIMView and hideLinkView detach that container.
 */
package com.galleza.moca

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.conn.facade.ConnectionFacade
import app.sdk.conn.channel.msg.Listener
import app.autotrack.context.GlobalContext
import app.ui.handler.DensityUtil
import app.autotrack.log.Logger
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.user.charge.ChargeComponent
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.getStringFromContext
import org.json.JSONObject

object MessageFloatViewManager {
    private val windowManager: WindowManager = GlobalContext.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams = WindowManager.LayoutParams()

    /**
     * Set to 1 when a call alert is shown; nothing in this object sets it back.
     */
    var currentType = 0
        private set

    private val containerView: FrameLayout by lazy {
        FrameLayout(GlobalContext.getAppContext()).apply {
            setBackgroundColor(ContextCompat.getColor(GlobalContext.getAppContext(), R.color.float_background))
        }
    }

    private val linkMessageView: LinkMessageFloatView by lazy {
        LinkMessageFloatView(GlobalContext.getAppContext())
    }

    private val imMessageView: IMMessageFloatView by lazy {
        IMMessageFloatView(GlobalContext.getAppContext())
    }

    init {
        initLayoutParams()
        initObserver()
    }
    private fun initLayoutParams(){
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The overlay type depends on the API level: 26 and later use TYPE_APPLICATION_OVERLAY,
        // and older levels use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        // 设置不获得焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        layoutParams.windowAnimations = R.style.float_view_in_out_anim
        layoutParams.y = 10.dpToPx()
    }
    private fun initObserver(){
        Logger.debug("MessageFloatViewManager.observe init")
        ConnectionFacade.subscribe("*", "*", object : Listener {
            override fun onMessage(message: JSONObject) {
                runOnMain {
                    // Each message carries an "ms" array. A missing array is skipped, and a null
                    // entry gives an empty type. For example, an entry with tp "video.call.cancel"
                    // ends in call.cancel and hides the call view, while "msg" does not.
                    val data = message.optJSONArray("ms")
                    data?.run {
                        for (i in 0 until length()) {
                            val model = optJSONObject(i)
                            val type = model?.optString("tp") ?: ""
                            // 收到取消通话消息时隐藏连麦悬浮窗
                            if (type.endsWith("call.cancel")) {
                                Logger.debug("MessageFloatViewManager.dispatch():$data")
                                hideLinkView()
                            }
                        }
                    }
                }
            }
        })
    }

    private var enabled = true
    /**
     * When false, showFloatView drops notifications only while the app is in the foreground; in
     * the background they still show.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Adding an already attached container throws. The message branch checks the parent first, and
     * the call branch leaves this to the catch in showFloatView.
     */
    private fun addContainerView() = windowManager.addView(containerView, layoutParams)

    /** Hides the shown float messages while the screen that asks is paused; shown again on its resume. */
    fun setHidden(hidden: Boolean) {
        containerView.visibility = if (hidden) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun showFloatView(model: PushModel){
        // The gates run in order: an open call alert, then the enabled flag, then a payment in
        // progress. A payment in progress suppresses the float only for a user whose gender is 1,
        // who gets a toast instead.
        if(LinkAlertManager.isAlertShowing()) return
        if (!enabled && !AppStateComponent.isBackground()) return
        if (ChargeComponent.isPaymentInProgress()) {
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (user?.gender == 1) {
                Logger.toast("充值中，屏蔽悬浮通知")
                return
            }
        }
        try {
            Logger.debug("floatView show type=${model.type}")
            when(model.type){
                "msg","user","link_new" ->{
                    imMessageView.show(model)
                    // Removing first avoids the exception from adding a view that already has a
                    // parent; removing a view that is not a child does nothing.
                    containerView.removeView(imMessageView)
                    // The width is the screen width minus 20 dp, and the height is 74 dp. On a
                    // 1080 px screen at density 3 that is 1020 by 222 px.
                    containerView.addView(imMessageView,
                        FrameLayout.LayoutParams(DensityUtil.getScreenWidth(imMessageView.context) - 20.dpToPx(),74.dpToPx()))
                    // Adding the container when it is already attached throws, so it is added
                    // only when it has no parent yet.
                    if (containerView.parent == null) addContainerView()
                    // The call view is removed only when the message body contains one of two
                    // string resources; otherwise both views stay in the FrameLayout and overlap.
                    if(linkMessageView.parent != null){//连麦tips显示中，移除连麦
                        if(model.alert?.body?.contains(R.string.shuoshuo_send_tips.getStringFromContext(GlobalContext.getAppContext())) == true ||
                            model.alert?.body?.contains(R.string.audio_video_close.getStringFromContext(GlobalContext.getAppContext())) == true){
                                containerView.removeView(linkMessageView)
                        }
                    }
                }
                "video.call","call" ->{
                    currentType = 1
                    linkMessageView.showAlert(model)
                    containerView.removeView(linkMessageView)
                    containerView.addView(linkMessageView,
                        FrameLayout.LayoutParams(DensityUtil.getScreenWidth(imMessageView.context) - 20.dpToPx(),74.dpToPx()))
                    addContainerView()
                }
            }
        }catch (e: Exception){
            Logger.error("floatView error:${e.message}")
        }

    }

    fun hideIMView(){
        try {
            Logger.debug("floatView hideIMView")
            // Removes the window only when the container holds no views. Removing a container that
            // is not attached throws, and that exception is ignored.
            if(containerView.childCount==0){
                windowManager.removeViewImmediate(containerView)
            }
        }catch (e: Exception){

        }
    }
    fun hideLinkView(){
        try {
            Logger.debug("floatView hideLinkView")
            // Clears both float views, then detaches the window; an exception, for example when
            // the window was never attached, is ignored.
            containerView.removeAllViews()
            windowManager.removeViewImmediate(containerView)
        }catch (e: Exception){

        }
    }
}
