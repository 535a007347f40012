package lib.app.guide

import android.app.Activity
import android.content.Context
import android.view.View
import base.framework.ui.guide.GuideLayout
import lib.app.guide.page.GuidePage

/**
 * Builds a guide overlay of pages over an activity; a label's guide shows at most
 * [Builder.setShowCounts] times (kept in preferences).
 */
object Guide {

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    class Builder(private val activity: Activity) {
        private var label = ""
        private var anchor: View? = null
        private var showCounts = 1
        private val pages = mutableListOf<GuidePage>()

        fun setLabel(label: String) = apply { this.label = label }

        fun setAnchor(anchor: View) = apply { this.anchor = anchor }

        fun setShowCounts(count: Int) = apply { showCounts = count }

        fun addGuidePage(page: GuidePage) = apply { pages.add(page) }

        /** Shows the guide unless its label has been shown its count of times; null then. */
        fun show(): GuideLayout? {
            val prefs = activity.getSharedPreferences("guide_counts", Context.MODE_PRIVATE)
            val shown = prefs.getInt(label, 0)
            // An empty guide is never counted. The check comes before the write, so a guide past
            // its count leaves the stored number untouched.
            if (pages.isEmpty() || shown >= showCounts) return null
            // The showing is counted before the layout appears, so a guide closed early still uses
            // up one of its showings.
            prefs.edit().putInt(label, shown + 1).apply()
            return GuideLayout(activity, pages).also { it.show(anchor) }
        }
    }
}
