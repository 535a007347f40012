package base.framework.ui.guide

import android.app.Activity
import android.content.Context
import android.view.View
import com.galleza.guideview.model.HighLight
import lib.app.guide.page.GuidePage

/**
 * Walks the user through views one by one: each pushed view is highlighted in turn (a tap
 * moves on), once per activity unless asked again.
 */
class GuideHelper(private val activity: Activity) {

    private val pages = mutableListOf<GuidePage>()
    private var guideLayout: GuideLayout? = null

    /** Adds a step highlighting [view], widened by [paddingDp] dp. */
    fun push(view: View, paddingDp: Float): GuideHelper {
        // dp to px, truncated: e.g. 8 dp at density 2.75 is 22 px.
        val padding = (paddingDp * activity.resources.displayMetrics.density).toInt()
        pages.add(GuidePage.newInstance().addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, padding, null))
        return this
    }

    /** Shows the steps; unless [always], only the first time for this activity. */
    fun requestToShow(always: Boolean) {
        val prefs = activity.getSharedPreferences("guide_counts", Context.MODE_PRIVATE)
        // Keyed by activity class, so every instance of one screen shares the count.
        val key = activity.javaClass.name
        // An empty guide shows nothing and is not counted.
        if (pages.isEmpty() || (!always && prefs.getInt(key, 0) > 0)) return
        // Counted before showing, also when always is set.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
        // Shows a copy of the steps, so later pushes do not change the shown guide.
        guideLayout = GuideLayout(activity, pages.toList()).also { it.show(null) }
    }

    fun getGuideLayout(): GuideLayout? = guideLayout

    /** Keeps a guide shown elsewhere (a Guide builder's), so that it can be dismissed here. */
    fun attach(layout: GuideLayout): GuideHelper = apply { guideLayout = layout }
}
