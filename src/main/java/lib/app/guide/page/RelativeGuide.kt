package lib.app.guide.page

import android.view.View
import android.view.ViewGroup
import base.framework.ui.guide.GuideLayout

/**
 * The tips layout that a page shows beside its highlight: below, above, left of or right of it
 * ([gravity] BOTTOM, TOP, LEFT, RIGHT), [padding] pixels away.
 */
open class RelativeGuide(val layoutResId: Int, val gravity: Int, val padding: Int) {

    /** Called once the tips view is inflated, with the layout that shows it. */
    open fun onLayoutInflated(view: View, guideLayout: GuideLayout) {
    }

    /** Lets a guide shift its tips [view] ([lp]: pixels from the place worked out) in [point]. */
    open fun adjustLayoutParams(lp: LayoutParams?, point: ViewGroup?, view: View?) {
    }

    /** The shift of a tips view, in pixels. */
    class LayoutParams(var x: Int = 0, var y: Int = 0)
}
