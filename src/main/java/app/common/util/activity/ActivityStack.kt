package app.common.util.activity

import android.app.Activity
import app.activity.ActivityTracker

/**
 * The activity on top: the one that [ActivityTracker] last saw resumed and not yet paused.
 */
object ActivityStack {

    /**
     * Null when no activity is resumed, e.g. while the app is in the background.
     */
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityTracker.currentActivity
}
