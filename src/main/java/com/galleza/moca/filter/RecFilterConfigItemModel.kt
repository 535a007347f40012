/*
 * One filter option: type 0 makes it mutable, and status 1 marks it chosen.
 */
package com.galleza.moca.filter

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * @param id 偏好条件id
 * @param content 名称
 * */
data class RecFilterConfigItemModel(
    val id: Int = 1,
    val content: String = "",
    val type: Int = 0,
    var status: Int = 0
) : ProguardKeep {
    val isMutable get() = type == 0
    val isChoice get() = status == 1
}
