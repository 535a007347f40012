package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * WorkPageTrack physical click 领域对象
 */
@Track(md_etype = LogType.Click, md_eid = "sayhello_in_bulk_click", isRealTime = false)
class WorkSayHelloClickTrack(
    val status: Int,
    val list: List<Int>,
) : AppTrack()
