/*
 * Java-callable forwarders for dp conversion and screen size. Several names map to one conversion,
 * so dpToPx, dp2px and dpToPxInt give identical results.
 */
package app.ui.handler

import android.content.Context
import app.display.ScreenUtil

/**
 * Density and screen size helpers: dp conversions through app.ui's DensityUtil functions and
 * screen sizes through [ScreenUtil].
 */
object DensityUtil {

    /**
     * The context argument is ignored here; the conversion uses app.ui's own density.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = app.ui.dpToPxInt(dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = app.ui.dpToPxInt(dp)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = app.ui.dpToPxInt(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = app.ui.dpToPxFloat(dp)

    @JvmStatic
    fun intToPxInt(dp: Int): Int = app.ui.intToPxInt(dp)

    @JvmStatic
    fun intToPxFloat(dp: Int): Float = app.ui.intToPxFloat(dp)

    /**
     * The context, possibly null, goes straight to ScreenUtil, which decides how null is handled.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = ScreenUtil.getScreenWidth(context)

    @JvmStatic
    fun screenWidth(context: Context?): Int = ScreenUtil.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = ScreenUtil.getScreenHeight(context)
}
