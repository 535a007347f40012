package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * WorkPageTrack 页面展示 领域对象
 */
@Track(md_etype = LogType.Visit, md_eid = "work_page_show", isRealTime = false)
class WorkShowTrack : AppTrack()
