/*
 * Hosts a SpineAnimView inside a FrameLayout and rebuilds or releases it as the view is attached,
 * shown, hidden and laid out. Attaching or becoming visible calls tryInitSpine, which registers a
 * global layout listener once. The next layout pass calls exitView, which tears down any previous
 * engine, builds a new one and replays the last bundle path with the stored completion listener.
 * Hiding calls destroySpine, which clears initStarted so that a later show starts over. Exceptions
 * from runAnim, clearAnim and exitView are posted to CrashReport instead of being thrown.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.display.ScreenUtil
import app.autotrack.log.Logger
import app.ui.SpineAnimView
import com.galleza.moca.formatLog
import com.tencent.bugly.crashreport.CrashReport
import org.cocos2dx.lib.SpineHeadEntity

/**
 * cocos spine view
 */
class SpineControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle : Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Null until the first layout pass after tryInitSpine, and null again after destroySpine, so
     * every engine call here goes through a null-safe call.
     */
    private var engine : SpineAnimView? = null
    /**
     * Keeps the layout listener from being added twice; only destroySpine resets it.
     */
    private var initStarted = false
    var completeLis: ((String) -> Unit)? = null
        set(value) {
            engine?.setAnimCompleteListener(value)
            field = value
        }
    /**
     * Remembered so that exitView can replay it on a rebuilt engine; an empty or blank value means
     * nothing is replayed.
     */
    private var bundlePath : String = ""

    fun loadBundle(bundlePath: String, entities: List<SpineHeadEntity>? = null){
        this.bundlePath = bundlePath
        engine?.let {
            pauseSpine()
            // The first child is laid out to this view's full measured size before the new bundle
            // runs.
            if(childCount > 0){
                val view = getChildAt(0)
                view.layout(0,0,this.measuredWidth,this.measuredHeight)
            }
            try {
                it.runAnim(bundlePath, entities)
            }catch (e: Exception){
                val exception = Exception("cocosSpineView exitView", e)
                CrashReport.postCatchedException(exception)
            }
        }
    }

    /**
     * Releases the spine engine and removes its views.
     */
    fun destroySpine(){
        // Repeated hide events return here and do no further work.
        if (engine == null) {
            return
        }
        engine?.run {
            try {
                this.exitView()
            }catch (e: Exception){
                val exception = Exception("cocosSpineView exitView", e)
                CrashReport.postCatchedException(exception)
            }
        }
        engine = null
        // Clearing the flag lets the next attach or visibility change register the layout listener
        // again.
        initStarted = false
        this.removeAllViews()

    }

    fun pauseSpine(){
        engine?.run {
            try {
                this.clearAnim()
            }catch (e: Exception){
                val exception = Exception("cocosSpineView exitView", e)
                CrashReport.postCatchedException(exception)
            }
        }

    }

    /**
     * Recreates the spine engine once laid out and replays the current bundle.
     */
    fun exitView() {
        // Removing the listener first makes the rebuild run once per tryInitSpine rather than on
        // every later layout pass.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        engine?.doExitView()
        engine = null
        val height = ScreenUtil.getScreenHeight(context)
        engine  = SpineAnimView(context, this@SpineControlView, height)
        if(childCount > 0){
            val view = getChildAt(0)
            // Inside a FrameLayout subclass, LayoutParams resolves to FrameLayout.LayoutParams, so
            // the first child must carry that type or this cast throws.
            val layoutParam = view.layoutParams as LayoutParams
            layoutParam.apply {
                this.height = measuredHeight
                gravity = Gravity.BOTTOM
            }
        }
        engine?.setAnimCompleteListener(completeLis)
        if(!bundlePath.isBlank()){
            try {
                // Entities are passed as null here, so entities given to an earlier loadBundle are
                // not replayed on a rebuild.
                engine?.runAnim(bundlePath, null)
            }catch (e: Exception){
                val exception = Exception("cocosSpineView exitView", e)
                CrashReport.postCatchedException(exception)
            }

        }
    }

    fun tryInitSpine() {
        // A view that is not yet attached returns here, and onAttachedToWindow retries later.
        if (initStarted || !isAttachedToWindow) {
            return
        }
        initStarted = true
        Logger.log(formatLog("cocosSpineView tryInitSpine"))
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE and GONE both release the engine.
        if(visibility != View.VISIBLE){
            destroySpine()
        }else{
            tryInitSpine()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryInitSpine()
    }

    private val layoutListener = object  : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout(){
            Logger.log(formatLog("cocosSpineView OnGlobalLayoutListener"))
            exitView()
        }
    }
}
