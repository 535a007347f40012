/*
 * Tracks app-wide activity state through Application.ActivityLifecycleCallbacks and exposes it as
 * LiveData and as a LifecycleOwner. ActivityTracker, registered in onCreate, counts started
 * activities. The first start posts activityCount 1 and moves the registry to STARTED; the last
 * stop posts -1, resets homeResumeCount and moves it to CREATED. It also records the resumed
 * activity and HomeActivity, and sets up the window for some activities as they are created. A
 * receiver for the bring_to_front action relaunches this app's top activity.
 */
package com.galleza.moca.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.galleza.moca.HomeActivity
import com.galleza.moca.R
import com.galleza.moca.util.getStatusBarHeight
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import com.quavatro.ingkee.photoselector.camerax.CameraXActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.autotrack.context.GlobalContext
import app.ui.StatusBarUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("StaticFieldLeak")
object AppStateComponent : AppModule(), LifecycleOwner {

    @SuppressLint("StaticFieldLeak")
    var currentActivity: Activity? = null
        private set

    val currentActivityRef = MutableLiveData<WeakReference<Activity>?>(null)

    /**
     * Holds 0 until the first start, then only 1 (some activity started) or -1 (none started).
     */
    val activityCount = MutableLiveData<Int>(0)

    val homeActivityRef = MutableLiveData<WeakReference<HomeActivity>?>(null)

    /**
     * Starts at -1 and is reset to 0 each time the app stops its last activity.
     */
    val homeResumeCount = MutableLiveData(-1)

    private val registry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = registry

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        registry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun onCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityTracker())
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.galleza.moca.bring_to_front")
        application.registerReceiver(bringToFrontReceiver, intentFilter)
    }

    override fun onDestroy() {
        registry.currentState = Lifecycle.State.DESTROYED
        GlobalContext.getAppContext().unregisterReceiver(bringToFrontReceiver)
    }

    private val bringToFrontReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d("AppStateComponent.onReceive():${intent?.action}")
            // A null context or any other action only gets logged.
            if (context != null && intent?.action == "com.galleza.moca.bring_to_front") {
                context.bringToFront()
            }
        }

    }

    private class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities between start and stop; only the 0→1 and 1→0 transitions act. Example:
         * A starts (0→1, posts 1), B starts (1→2), A stops (2→1, nothing), B stops (1→0, posts
         * -1).
         */
        private val startedCount = AtomicInteger(0)

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity == activity) {
                currentActivity = null
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (startedCount.getAndIncrement() == 0) {
                activityCount.postValue(1)
                registry.currentState = Lifecycle.State.STARTED
            }
        }

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStopped(activity: Activity) {
            if (startedCount.decrementAndGet() == 0) {
                homeResumeCount.postValue(0)
                activityCount.postValue(-1)
                registry.currentState = Lifecycle.State.CREATED
            }
            if(activity is HomeActivity) {
                homeActivityRef.postValue(null)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger.e("ActivityLifecycle", "onCreate >>>> $activity")
            // resolveImmerseConfig yields a config only for PhotoSelectorActivity and
            // CameraXActivity. Both have backgroundRes 0 and padStatusBar false, so no background
            // is set and top padding becomes 0. Any exception here is swallowed.
            val config = activity.resolveImmerseConfig()
            if (config != null) {
                try {
                    val container = activity.window.decorView

                    if (config.backgroundRes > 0) {
                        container.setBackgroundResource(config.backgroundRes)
                    }

                    val statusHeight = if (config.padStatusBar) activity.getStatusBarHeight() else 0
                    container.setPadding(0, statusHeight, 0, 0)

                    StatusBarUtil.setLightMode(activity, config.lightStatusBar)
                } catch (e: Exception) {

                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Counts a HomeActivity resume only while exactly two activities are started. If the
            // LiveData has no value, value?.plus(1) posts null.
            if (startedCount.get() == 2 && activity is HomeActivity) {
                val value = homeResumeCount.value
                homeResumeCount.postValue(value?.plus(1))
            }
            AppStateComponent.currentActivity = activity
            AppStateComponent.currentActivityRef.postValue(WeakReference(activity))
            if(activity is HomeActivity){
                homeActivityRef.postValue(WeakReference(activity))
            }
        }
    }

    @JvmStatic
    fun isBackground(): Boolean {
        val value = activityCount.value
        return null == value || value != 1
    }

    private fun Context.bringToFront() {
        Logger.d("AppStateComponent.bringToFront()")
        val activityManager =
            getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        // Takes the first of up to 10 running tasks whose top activity is in this package.
        val recentTaskInfoList = activityManager.getRunningTasks(10)
        if (recentTaskInfoList != null) {
            var taskInfo: ActivityManager.RunningTaskInfo? = null
            for (taskInfoItem in recentTaskInfoList) {
                if ( taskInfoItem.topActivity?.packageName==this.packageName) {
                    taskInfo = taskInfoItem
                    break
                }
            }
            if (taskInfo != null) {
                try {
                    // A null class name returns without launching. NEW_TASK allows starting from a
                    // non-activity context, and SINGLE_TOP reuses the instance if it is already on
                    // top.
                    val cls = Class.forName(taskInfo.topActivity?.className?:return)
                    val intent = Intent(this, cls)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Read in onActivityCreated: a backgroundRes of 0 or less leaves the decor background
     * untouched.
     */
    class ImmerseConfig(
        val backgroundRes: Int,// background drawable resource
        val padStatusBar: Boolean,// whether to pad status bar height
        val lightStatusBar: Boolean// whether to use status bar with light mode
    ) {
        companion object {
            val defaultConfig by lazy {
                ImmerseConfig(
                    R.drawable.background_color_white,
                    true,
                    true
                )
            }
            /**
             * cameraX() always returns this one lazily created instance, while
             * PhotoSelectorActivity gets a new equal config on each creation.
             */
            private val cameraXConfig by lazy { ImmerseConfig(0, false, true) }
            fun cameraX(): ImmerseConfig {
                return cameraXConfig
            }
        }
    }

    private fun Activity.resolveImmerseConfig(): ImmerseConfig? {
        // BaseActivity is matched first, so a BaseActivity subclass gets null even if it is also
        // one of the later types.
        when (this) {
            is BaseActivity -> return null
            is PhotoSelectorActivity -> {
                return ImmerseConfig(0, false, true)
            }
            is CameraXActivity -> return ImmerseConfig.cameraX()
            else -> return null
        }
    }

}
