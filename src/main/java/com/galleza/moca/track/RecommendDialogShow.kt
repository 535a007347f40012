package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 *  推荐弹框
 */
@Track(md_etype = LogType.Visit, md_eid = "hot_recommend_popup_show", isRealTime = false)
class RecommendDialogShow(
    val list: List<String>
) : UserTrack()
