/*
 * Describes one home tab: its tag, title and icon resources, and fragment class name.
 */
package app.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HomeTabConfig(
    val tag: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val fragmentClass: String
)
