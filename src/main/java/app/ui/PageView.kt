/*
 * Describes a page: visible by default, with a blank title and a height of the screen minus the
 * top bar converted from dp.
 */
package app.ui

import app.autotrack.context.GlobalContext
import app.autotrack.core.ui.bar.TopBarSize
import app.display.ScreenUtil
import com.galleza.moca.util.dpToPx

interface PageView {
    fun isVisible(): Boolean = true

    val height: Int
        get() = ScreenUtil.screenHeight(GlobalContext.get()) - TopBarSize.height(GlobalContext.get()).dpToPx()

    val title: String
        get() = ""

    val url: String
}
