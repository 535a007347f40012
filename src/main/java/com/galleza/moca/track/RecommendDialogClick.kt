package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 *  推荐弹框
 */
@Track(md_etype = LogType.Click, md_eid = "hot_recommend_popup_click", isRealTime = false)
class RecommendDialogClick(
    val tid: String
) : UserTrack()
