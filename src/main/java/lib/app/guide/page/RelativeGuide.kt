package lib.app.guide.page

import android.view.View
import base.framework.ui.guide.GuideLayout

/**
 * The tips layout that a page shows beside its highlight: below, above, left of or right of it
 * ([gravity] BOTTOM, TOP, LEFT, RIGHT), [padding] pixels away.
 */
open class RelativeGuide(val layoutResId: Int, val gravity: Int, val padding: Int) {

    /** Called once the tips view is inflated, with the layout that shows it. */
    open fun onLayoutInflated(view: View, guideLayout: GuideLayout) {
    }
}
