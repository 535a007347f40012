/*
 * Field-less event logged as the click event onlinenotice_click, with isRealTime set to false.
 */
package com.galleza.moca.online

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "onlinenotice_click", md_etype = LogType.Click)
class OnlineNoticeClickTrack : ProguardKeep
