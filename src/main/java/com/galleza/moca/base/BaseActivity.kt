/*
 * Gives the app's activities a shared base. It publishes lifecycle steps through a LiveData,
 * registers with EventBus so network-state events call onShown or onHidden, and applies
 * FLAG_SECURE when the activity is created. On Android 8.0 only, when the window theme is
 * translucent or floating, it clears the requested orientation before creation and drops later
 * orientation requests. It also ends any open action modes on pause, routes photo results to
 * onPictureToken, and plays slide transitions on enter and finish.
 */
package com.galleza.moca.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.activity.ActivityTracker
import app.date.CameraUtils
import app.device.event.NetworkStateEvent
import com.galleza.moca.BaseNotification
import com.galleza.moca.R
import com.galleza.moca.formatLog
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import de.greenrobot.event.EventBus
import rx.subscriptions.CompositeSubscription

abstract class BaseActivity : IngKeeBaseActivity() {
    private companion object {
        /**
         * The photo code uses the high byte, so a request code matches when its high byte is all
         * ones; the low byte is passed to CameraUtils.resolvePath.
         */
        const val REQUEST_CODE_MASK = 0xff00
        const val REQUEST_CODE_PHOTO = REQUEST_CODE_MASK
    }

    // 0: initial, 1: created, 2: resumed, 3: paused, 4: destroyed
    val lifecycleState = MutableLiveData<Int>().apply { value = 0 }
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread building
     * the activity.
     */
    val handler = Handler()

    /**
     * Cleared in onDestroy; clear() unsubscribes every subscription held but leaves the composite
     * usable.
     */
    val subscriptions = CompositeSubscription()
    private val actionModes = mutableListOf<ActionMode>()

    fun updateSecureFlag() {
        // Test environments and subclasses returning false from shouldSecure get the flag cleared;
        // otherwise screenshots and non-secure display capture of the window are blocked.
        if (InkeConfig.useTestEnv() || !shouldSecure()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    open fun shouldSecure() = true

    /**
     * Reads the internal Window styleable array by reflection, resolves it against this activity's
     * theme, and passes the result to ActivityInfo's non-public static isTranslucentOrFloating.
     * Any reflection failure is printed and the method returns false.
     */
    open fun isWindowTranslucent(): Boolean {
        var translucent = false
        try {
            val type = Class.forName("com.android.internal.R\$styleable")
            val field = type.getField("Window")
            val value = field.get(null) as IntArray
            val ta = obtainStyledAttributes(value)
            val clazz = ActivityInfo::class.java
            val method = clazz.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            translucent = method.invoke(null, ta) as Boolean
            method.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return translucent
    }

    open fun onHidden() {}
    open fun onShown() {}

    open fun onPictureToken(path: String) {
        Logger.d("BaseActivity.onPictureToken():${path}")
    }

    override fun finish() {
        // The transition is overridden right after super.finish() so it applies to this exit.
        super.finish()
        playExitAnimation()
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        Logger.d(formatLog("onActionModeFinished:$mode"))
        super.onActionModeFinished(mode)
        mode?.let {
            actionModes.remove(it)
        }
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        Logger.d(formatLog("onActionModeStarted:$mode"))
        super.onActionModeStarted(mode)
        mode?.let {
            actionModes.add(it)
        }
    }

    /**
     * Example: requestCode 0xff03 masks to 0xff00, which matches, and resolvePath receives 3;
     * requestCode 0x0103 masks to 0x0100, and nothing happens. A non-OK result is also ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val reqPhotoCode = requestCode.and(REQUEST_CODE_MASK)
        Logger.d("BaseActivity.onActivityResult():${reqPhotoCode}, $resultCode")
        if (Activity.RESULT_OK == resultCode && reqPhotoCode == REQUEST_CODE_PHOTO) {
            CameraUtils.resolvePath(this, requestCode and 255).let { path ->
                onPictureToken(path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing the support library's fragment state key before super.onCreate keeps saved
        // fragments from being recreated.
        savedInstanceState?.remove("android:support:fragments")
        // Uses equality, so only API 26 is affected. The orientation is reset before
        // super.onCreate so the framework reads SCREEN_ORIENTATION_UNSPECIFIED during creation.
        val isOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        if (isOreo && isWindowTranslucent()) {
            Logger.warn("onCreate fixOrientation when Oreo, result = ${forceUnspecifiedOrientation()}")
        }
        super.onCreate(savedInstanceState)
        lifecycleState.postValue(1)
        playEnterAnimation()
        Logger.d(this::class.java.simpleName + " create")
        // Paired with unregister in onDestroy, so events reach onEventMainThread only between
        // those calls.
        EventBus.getDefault().register(this)

        try {
            updateSecureFlag()
        } catch (ignored: Exception) {

        }
    }

    override fun onDestroy() {
        Logger.d(this::class.java.simpleName + " destroy")
        super.onDestroy()
        lifecycleState.postValue(4)
        EventBus.getDefault().unregister(this)
        subscriptions.clear()
    }

    /**
     * EventBus 2 calls methods with this name on the main thread.
     */
    fun onEventMainThread(event: NetworkStateEvent) {
        if (event.isNetworkConnected) {
            onShown()
        } else {
            onHidden()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the menu key so default menu handling never runs.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        Logger.d(this::class.java.simpleName + " pause")
        ActivityTracker.onActivityDetached(this)
        super.onPause()
        lifecycleState.postValue(3)

        // Iterates over a copy because finishing a mode can call onActionModeFinished, which
        // removes it from the same list.
        if (actionModes.isNotEmpty()) {
            Logger.d(formatLog("cleanup:$actionModes"))
            actionModes.toList().forEach {
                it.finish()
            }
            actionModes.clear()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.d(formatLog("baseActivity : requestCodee$requestCode"))
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.onActivityAttached(this)
        lifecycleState.postValue(2)
        Logger.d(this::class.java.simpleName + " resume")
        BaseNotification.getInstance().clearAllNotification()
        // isVideoLinkPending defaults to true, so every resume checks for a pending link unless a
        // subclass opts out.
        if (isVideoLinkPending()) {
            VideoLinkOne2OneActivity.checkPendingLink(this)
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        val isOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        // Same Android 8.0 translucent check as onCreate; matching requests are dropped and logged
        // instead of applied.
        if (isOreo && isWindowTranslucent()) {
            Logger.warn("avoid calling setRequestedOrientation when Oreo.")
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * Overwrites screenOrientation in the private Activity.mActivityInfo field by reflection. It
     * returns true on success and false, after printing the stack trace, on any exception.
     */
    open fun forceUnspecifiedOrientation(): Boolean {
        try {
            val clazz = Activity::class.java
            val field = clazz.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    open fun playEnterAnimation() {
        overridePendingTransition(R.anim.base_enter_right, R.anim.base_stay)
    }

    open fun playExitAnimation() {
        overridePendingTransition(R.anim.base_stay, R.anim.base_exit_right)
    }

    open fun isVideoLinkPending() = true
}
