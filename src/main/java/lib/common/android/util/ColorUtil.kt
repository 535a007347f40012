package lib.common.android.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.autotrack.context.GlobalContext

/** Colours of the app's resources, read through the application context. */
object ColorUtil {

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(GlobalContext.getAppContext(), id)
}
