/*
 * Tracks the last attached activity through a weak reference, so the tracker does not keep it
 * alive, and counts attachments. Detach clears the reference only when the detaching activity is
 * still the one being tracked.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

object ActivityTracker {

    private var currentActivityRef: WeakReference<Activity>? = null
    private var startCount = AtomicInteger(0)

    private var resumeCount = AtomicInteger(0)

    val resumeCounter: AtomicInteger
        get() = resumeCount

    val currentActivity: Activity?
        get() = if (currentActivityRef != null) currentActivityRef!!.get() else null

    fun onActivityAttached(context: Activity) {
        currentActivityRef = WeakReference(context)
        startCount.incrementAndGet()
        resumeCount.incrementAndGet()
    }

    fun onActivityDetached(context: Activity) {
        // An older activity that detaches after a newer one attached leaves the newer reference
        // untouched.
        if ((if (currentActivityRef != null) currentActivityRef!!.get() else null) == context) {
            if (currentActivityRef != null) {
                currentActivityRef!!.clear()
            }
            currentActivityRef = null
        }
    }
}
