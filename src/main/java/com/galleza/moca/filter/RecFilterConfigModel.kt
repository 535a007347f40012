/*
 * A titled group of filter options; isMutable is true only when multiple is 0.
 */
package com.galleza.moca.filter

import com.quavatro.ingkee.base.utils.ProguardKeep

data class RecFilterConfigModel(
    val title: String = "",
    val info: List<RecFilterConfigItemModel>,
    val multiple: Int = 0
) : ProguardKeep {
    val isMutable get() = multiple == 0
}
