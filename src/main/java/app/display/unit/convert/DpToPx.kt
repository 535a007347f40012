package app.display.unit.convert

import app.ui.dpToPxInt

/**
 * dp to whole pixels, for sizes such as a window width.
 */
fun dpToPx(valueInDp: Float): Int = dpToPxInt(valueInDp)
