package app.core.device

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * Frees what the system keeps pointing at after an activity is destroyed, so the activity can be
 * collected. Each step that reaches into platform internals gives up quietly where the platform
 * does not allow it.
 */
object DeviceHelper {

    /** Drops the input method manager's references to this activity's views. */
    @JvmStatic
    fun release(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm) as? View ?: continue
                // Only this activity's views are cleared; a view of another activity stays.
                if (view.context === activity) {
                    field.set(imm, null)
                }
            } catch (e: Exception) {
                // not reachable on this platform
            }
        }
    }

    /** Clears the platform's cache of text lines, which can hold the last drawn text's spans. */
    @JvmStatic
    fun clearCache(activity: Activity) {
        try {
            val field = Class.forName("android.text.TextLine").getDeclaredField("sCached")
            field.isAccessible = true
            val cached = field.get(null) as? Array<*> ?: return
            // The slots are emptied in place, so the field keeps its own array.
            synchronized(cached) {
                java.util.Arrays.fill(cached as Array<Any?>, null)
            }
        } catch (e: Exception) {
            // not reachable on this platform
        }
    }

    /** Detaches the drawables of the activity's views from them. */
    @JvmStatic
    fun unbind(activity: Activity) {
        // With no decor view nothing was laid out, so there is nothing to unbind.
        unbindDrawables(activity.window?.peekDecorView() ?: return)
    }

    private fun unbindDrawables(view: View) {
        // Clearing the callback keeps a drawable that outlives the view from holding the view and
        // its activity.
        view.background?.callback = null
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                unbindDrawables(view.getChildAt(i))
            }
        }
    }
}
