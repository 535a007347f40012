/*
 * Keeps app-wide floating views attached to whichever activity is in front. A lifecycle observer,
 * registered in onCreate, attaches every held view to a resumed activity's window token and
 * detaches them all when that activity pauses, skipping the activities in excludedActivities. If a
 * resumed activity has no window token yet, attaching is retried on the main thread every 100 ms
 * until a token exists or the activity pauses. The visible flag is shared by all views and applied
 * both by setVisible and when a view is first added.
 */
package app.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import com.galleza.moca.BaseFloatView
import com.galleza.moca.CompleteInfoActivity
import com.galleza.moca.LauncherActivity
import com.galleza.moca.RouterActivity
import com.galleza.moca.SignUpActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.deeplink.DeepLinkingActivity
import com.galleza.moca.lab.LabActivity
import com.galleza.moca.link.LinkOne2OneActivity
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.view.LinkBroadcastView
import com.galleza.moca.login.AccountBanActivity
import com.galleza.moca.login.LoginSessionExpireActivity
import com.galleza.moca.login.phone.PhoneSignInActivity
import com.galleza.moca.match.MatchActivity
import app.autotrack.context.GlobalContext
import app.date.OverlayPermissionChecker
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule

/**
 * 悬浮窗管理器,实现全局悬浮窗的功能
 */
object FloatWindowManager : AppModule() {

    /**
     * Last value given to setVisible, false until then; it is handed to each newly added view.
     */
    private var visible = false
    /**
     * Taken once from the application context; each view is placed into an activity's window by
     * passing that activity's token in its layout params.
     */
    private val windowManager =
        GlobalContext.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Views held across activity switches; addFloatView keeps this to at most one entry.
     */
    private val floatViews = ArrayList<BaseFloatView>()


    /**
     * 需要排除的activity
     */
    var excludedActivities: HashSet<Class<out Activity>> = HashSet()

    /**
     * Activities listed here neither receive the views on resume nor trigger a detach on pause.
     */
    init {
        excludedActivities.apply {
            add(LauncherActivity::class.java)
            add(SignUpActivity::class.java)
            add(PhoneSignInActivity::class.java)
            add(AccountBanActivity::class.java)
            add(LoginSessionExpireActivity::class.java)
            add(CompleteInfoActivity::class.java)
            add(LinkOne2OneActivity::class.java)
            add(VideoLinkOne2OneActivity::class.java)
            add(RouterActivity::class.java)
            add(DeepLinkingActivity::class.java)
            add(LabActivity::class.java)
            add(MatchActivity::class.java)

        }

    }

    /**
     * Nothing attaches until this runs, since the lifecycle observer is only registered here.
     */
    override fun onCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }

    class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            if (!excludedActivities.contains(activity.javaClass)) {
                attachToActivity(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (!excludedActivities.contains(activity.javaClass)) {
                detachAll()
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * 主要功能是监听APP活动界面的切换,实现浮窗View的添加和移除

     * @param playingActivity activity
     */
    @Synchronized
    fun attachToActivity(playingActivity: Activity) {
        // With no views there is nothing to attach and no retry is scheduled.
        if (floatViews.isEmpty()) {
            return
        }
        if (!playingActivity.isFinishing && !playingActivity.isDestroyed) {
            var token: IBinder? = getWindowToken(playingActivity)
            if (token != null) {
                attachAllViews(playingActivity, token)
            }
            // The decor view gets its token only once the window is attached, which can lag behind
            // onResume; dropping pending messages first keeps a single retry queued.
            if (token == null) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({ attachToActivity(playingActivity) }, 100)
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the decor view's window token, or null when the window is not attached yet.
     */
    private fun getWindowToken(playingActivity: Activity): IBinder? {
        val window = playingActivity.window
        val rootView = window.decorView
        var token: IBinder? = null
        if (rootView.windowToken != null) {
            token = rootView.windowToken
        }
        return token
    }

    fun attachAllViews(playingActivity: Activity, token: IBinder) {
        // Checked again because a delayed retry may run after the activity began finishing.
        if (playingActivity.isDestroyed || playingActivity.isFinishing) return

        floatViews.forEach {
            addToWindow(it, token)
        }

    }

    /**
     * Only the first view is accepted; while one is held, further calls just log and are ignored.
     * The new view is attached to the current activity's window, then given the stored visible
     * flag and whether overlay permission is granted.
     */
    fun addFloatView(floatView: BaseFloatView) {
        if (floatViews.isEmpty()) {
            floatViews.add(floatView)
            addToWindow(floatView)
            floatView.updateVisibility(visible, OverlayPermissionChecker.ins.hasPermission(GlobalContext.getAppContext()))
        } else {
            Logger.d("floatWindowList 列表不为空")
        }

    }

    /**
     * The token defaults to the current activity's window token; with no current activity or no
     * token yet, the view is only detached and not added.
     */
    fun addToWindow(
        floatView: BaseFloatView,
        token: IBinder? = AppStateComponent.currentActivity?.let { getWindowToken(it) }
    ) {
        // Detaching first avoids adding a view that is already in a window, which WindowManager
        // rejects.
        detachView(floatView)
        if (token != null) {
            try {
                windowManager.addView(
                    floatView,
                    floatView.createLayoutParams(token)
                )
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Also cancels any queued attach retry, so a paused activity is not attached to later.
     */
    @Synchronized fun detachAll() {
        mainHandler.removeCallbacksAndMessages(null)
        floatViews.forEach { detachView(it) }
    }

    /**
     * Views not in the list are left untouched, including any window they are in.
     */
    fun removeFloatView(floatView: BaseFloatView) {
        if (floatViews.remove(floatView)) {
            detachView(floatView)
        }
    }

    /**
     * Views never added have no parent and are skipped; removal is immediate so the view is gone
     * before the next activity attaches it.
     */
    fun detachView(floatView: BaseFloatView) {
        if (floatView.parent == null) {
            return
        }
        if (floatView.isAttachedToWindow) {
            windowManager.removeViewImmediate(floatView)
        }
    }

    /**
     * Every held view is updated at once with the new flag and the current overlay permission.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        floatViews.forEach {
            it.updateVisibility(visible, OverlayPermissionChecker.ins.hasPermission(GlobalContext.getAppContext()))
        }

    }

    /**
     * Matches are collected into a separate list first, because removeFloatView mutates floatViews
     * and cannot run while it is being iterated.
     */
    fun removeViewsOfClass(clazz: Class<LinkBroadcastView>) {
        val filter = floatViews.filter { clazz.isInstance(it) }
        filter.forEach {
            removeFloatView(it)
        }
    }
}
