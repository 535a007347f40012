/*
 * One entry of OnlineNoticeListShowTrack.infos, holding a tid string that is empty by default.
 */
package com.galleza.moca.online

import com.quavatro.ingkee.base.utils.ProguardKeep

data class OnlineNoticeListTrackItem(
    val tid: String = ""
) : ProguardKeep
